/*
 * Row model for the favourite table, pairing a user uid with a channel lid plus the channel's
 * display fields. LiveDbManager treats uid and lid together as the key, and saving deletes any row
 * with the same pair first.
 */
package com.prirofen.tuzi.live.data.db.model;

import com.prirofen.lib.db.annotation.Id;
import com.prirofen.lib.db.annotation.Table;

/**
 *  Table favourite ：存储云直播频道的收藏信息
 *
 */
@Table(name = "favourite")
public class DBFavouriteModel {
	
	/**
	 * _id is the table key and the sort column for favourite queries, which list the highest _id
	 * first.
	 */
	@Id
	private int _id; 
	private String uid ;//用户uid
	private String lid ;//频道lid
	private String name ;//频道名称
	private String cover ;//频道封面
	private String liveNumber;//直播房间号
	/**
	 * Left out of toString, unlike the other fields.
	 */
	private String category;
	private long insertTime;//入库时间
	
	public String getCategory() {
		return category;
	}
	public String getCover() {
		return cover;
	}
	public long getInsertTime() {
		return insertTime;
	}
	public String getLid() {
		return lid;
	}
	public String getLiveNumber() {
		return liveNumber;
	}
	public String getName() {
		return name;
	}
	public String getUid() {
		return uid;
	}
	public int get_id() {
		return _id;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public void setInsertTime(long insertTime) {
		this.insertTime = insertTime;
	}
	public void setLid(String lid) {
		this.lid = lid;
	}
	public void setLiveNumber(String liveNumber) {
		this.liveNumber = liveNumber;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	@Override
	public String toString() {
		return "DBFavouriteModel [_id=" + _id + ", uid=" + uid + ", lid="
				+ lid + ", name=" + name + ", cover=" + cover + ", liveNumber="
				+ liveNumber + ", insertTime=" + insertTime + "]";
	}
	
}
