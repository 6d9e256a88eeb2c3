/*
 * Carries one row of the "mediauserinfo" table, pairing a uid with a vid plus collection and
 * latest-playback fields, through plain getters and setters. The Id annotation marks _id, and no
 * method checks or converts values.
 */
package com.prirofen.tuzi3.data.db.model;

import com.prirofen.lib.db.annotation.Id;
import com.prirofen.lib.db.annotation.Table;

/**
 * 影片对应的用户信息 的数据表实体
 */

@Table(name="mediauserinfo")
public class UserMediaInfoDBModel{
	@Id
	private int _id;
	private String uid;
	private String vid;
	private String collected; 	//收藏状态
	private String playSource;	//最近播放源
	private String playStatus; 	//播放状态
	private String playNum; 	//最近播放到的集数
	private long insertTime; 	//最近播放影片的插入时间
	
	public String getCollected() {
		return collected;
	}
	public long getInsertTime() {
		return insertTime;
	}
	public String getPlayNum() {
		return playNum;
	}
	public String getPlaySource() {
		return playSource;
	}
	public String getPlayStatus() {
		return playStatus;
	}
	public String getUid() {
		return uid;
	}
	public String getVid() {
		return vid;
	}
	public String getVtype() {
		return vtype;
	}
	public int get_id() {
		return _id;
	}
	public void setCollected(String collected) {
		this.collected = collected;
	}
	public void setInsertTime(long insertTime) {
		this.insertTime = insertTime;
	}
	public void setPlayNum(String playNum) {
		this.playNum = playNum;
	}
	public void setPlaySource(String playSource) {
		this.playSource = playSource;
	}
	public void setPlayStatus(String playStatus) {
		this.playStatus = playStatus;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setVid(String vid) {
		this.vid = vid;
	}
	public void setVtype(String vtype) {
		this.vtype = vtype;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	/**
	 * Declared after the accessors; where a field sits in the source does not affect the getters
	 * and setters above that use it.
	 */
	private String vtype;
	@Override
	public String toString() {
		// Prints every field except vtype, so two objects that differ only in vtype print the same
		// text.
		return "UserMediaInfoDBModel [_id=" + _id + ", uid=" + uid + ", vid="
				+ vid + ", collected=" + collected + ", playSource="
				+ playSource + ", playStatus=" + playStatus + ", playNum="
				+ playNum + ", insertTime=" + insertTime + "]";
	}
	
	
}
