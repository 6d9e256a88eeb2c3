/*
 * Row model for the programurl table: one playback address of a channel, with a flag marking the
 * channel's default. LiveDbManager keys rows by lid and urlId when saving or deleting one address,
 * and selects by lid with defUrl '1' or '0' to split default from backup addresses.
 */
package com.prirofen.tuzi.live.data.db.model;

import com.prirofen.lib.db.annotation.Id;
import com.prirofen.lib.db.annotation.Table;

/**
 *  Table programurl ：存储云直播频道节目源地址
 *
 */
@Table(name = "programurl")
public class DBProgramUrlModel {
	
	/**
	 * _id is the table key; addresses are matched by lid and urlId instead.
	 */
	@Id
	private int _id;
	private String lid;//频道lid
	private String urlId;//节目源地址ID
	private String name;//节目源地址名称
	private String url;//频道节目源地址
	/**
	 * Compared as text: only the exact strings 1 and 0 match findDefaultUrls and findBackupUrls.
	 */
	private String defUrl;//是否是默认地址   1是    0  不是
	/**
	 * Left out of toString, unlike the other fields.
	 */
	private String source;
	private long insertTime;
	
	public String getDefUrl() {
		return defUrl;
	}
	public long getInsertTime() {
		return insertTime;
	}
	public String getLid() {
		return lid;
	}
	public String getName() {
		return name;
	}
	public String getSource() {
		return source;
	}
	public String getUrl() {
		return url;
	}
	public String getUrlId() {
		return urlId;
	}
	public int get_id() {
		return _id;
	}
	public void setDefUrl(String defUrl) {
		this.defUrl = defUrl;
	}
	public void setInsertTime(long insertTime) {
		this.insertTime = insertTime;
	}
	public void setLid(String lid) {
		this.lid = lid;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setUrlId(String urlId) {
		this.urlId = urlId;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	
	@Override
	public String toString() {
		return "DBProgramUrlModel [_id=" + _id + ", lid=" + lid + ", urlId="
				+ urlId + ", name=" + name + ", url=" + url + ", defUrl="
				+ defUrl + ", insertTime=" + insertTime + "]";
	}
	
}
