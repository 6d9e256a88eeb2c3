/*
 * Holds one row of the history table for an item tied to a user. It stores uid and vid, display
 * fields such as name, cover, category and resolution, and the play fields playSource, playNum and
 * playStatus. Timing is kept in updateTime, updateStatus and insertTime. It shares most fields
 * with UserFavouriteDBModel but adds the play fields and has no haveUpdate. Accessors copy values
 * in and out unchanged.
 */
package com.prirofen.tuzi3.data.db.model;

import com.prirofen.lib.db.annotation.Id;
import com.prirofen.lib.db.annotation.Table;

@Table(name = "history")
public class UserHistoryDBModel {

	@Id
	private int _id;
	private String uid;
	private String vid;
	private String name;
	private String vtype;
	private String score;
	private String commendCount;
	/**
	 * playSource, playNum and playStatus are Strings; playStatus is declared with the other
	 * trailing fields at the foot of the class.
	 */
	private String playSource;
	private String resolution;
	/**
	 * playNum is a String, so a play count must be parsed before any arithmetic, and a null value
	 * passes through untouched.
	 */
	private String playNum;
	private String category;
	public String getCategory() {
		return category;
	}
	public String getCommendCount() {
		return commendCount;
	}
	public String getCover() {
		return cover;
	}
	public String getException() {
		return exception;
	}
	public String getFinish() {
		return finish;
	}
	public long getInsertTime() {
		return insertTime;
	}
	public String getIsPublic() {
		return isPublic;
	}
	public String getName() {
		return name;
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
	public String getResolution() {
		return resolution;
	}
	public String getScore() {
		return score;
	}
	public String getUid() {
		return uid;
	}
	public int getUpdateStatus() {
		return updateStatus;
	}
	public long getUpdateTime() {
		return updateTime;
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
	public void setCategory(String category) {
		this.category = category;
	}
	public void setCommendCount(String commendCount) {
		this.commendCount = commendCount;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public void setException(String exception) {
		this.exception = exception;
	}
	public void setFinish(String finish) {
		this.finish = finish;
	}
	public void setInsertTime(long insertTime) {
		this.insertTime = insertTime;
	}
	public void setIsPublic(String isPublic) {
		this.isPublic = isPublic;
	}
	public void setName(String name) {
		this.name = name;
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
	public void setResolution(String resolution) {
		this.resolution = resolution;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUpdateStatus(int updateStatus) {
		this.updateStatus = updateStatus;
	}
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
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
	 * These fields are declared after the methods; Java lets the accessors above use them
	 * regardless of where they stand.
	 */
	private String cover;
	private long updateTime;
	private int updateStatus;
	private String exception;
	/**
	 * insertTime and updateTime are longs and updateStatus is an int, so each reads 0 until its
	 * setter runs.
	 */
	private long insertTime;
	private String playStatus;
	private String isPublic;
	private String finish;
	
	
	
}
