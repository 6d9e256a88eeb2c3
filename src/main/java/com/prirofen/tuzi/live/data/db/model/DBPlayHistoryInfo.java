/*
 * Row model for the playhistory table, recording which source of which channel was watched and
 * when. LiveDbManager keeps rows keyed by lid and sorts them by insertTime.
 */
package com.prirofen.tuzi.live.data.db.model;

import com.prirofen.lib.db.annotation.Id;
import com.prirofen.lib.db.annotation.Table;

/**
 *  Table playhistory ：存储直播用户的收看历史
 *
 */
@Table(name = "playhistory")
public class DBPlayHistoryInfo {
	/**
	 * _id is the table key; history lookups and deletes go by lid instead.
	 */
	@Id
	private int _id;
	private String lid ;//频道lid
	private String urlId ;//频道节目源id
	private String url;//频道节目源地址
	private String name;//直播源名称
	/**
	 * Sort key for findPlayHistoryOldestFirst and findPlayHistoryNewestFirst; a larger value comes
	 * later in ascending order.
	 */
	private long insertTime; //收看时间
	public long getInsertTime() {
		return insertTime;
	}
	public String getLid() {
		return lid;
	}
	public String getName() {
		return name;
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
	public void setInsertTime(long insertTime) {
		this.insertTime = insertTime;
	}
	public void setLid(String lid) {
		this.lid = lid;
	}
	public void setName(String name) {
		this.name = name;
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
		return "DBPlayHistoryInfo [_id=" + _id + ", lid=" + lid + ", urlId="
				+ urlId + ", url=" + url + ", name=" + name + ", insertTime="
				+ insertTime + "]";
	}
	
}
