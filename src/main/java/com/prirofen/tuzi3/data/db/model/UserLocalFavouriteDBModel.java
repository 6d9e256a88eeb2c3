/*
 * Holds a favourite entry with no owning user. It stores vid, display fields such as name, cover,
 * category and resolution, and updateTime, updateStatus, insertTime and finish. It is marked with
 * the same table name, favourite, as UserFavouriteDBModel but has neither uid nor haveUpdate. All
 * accessors copy values unchanged.
 */
package com.prirofen.tuzi3.data.db.model;

import com.prirofen.lib.db.annotation.Id;
import com.prirofen.lib.db.annotation.Table;

@Table(name = "favourite")
public class UserLocalFavouriteDBModel {

	@Id
	private int _id;
	private String vid;
	private String name;
	private String vtype;
	/**
	 * score and commendCount are Strings; callers doing arithmetic must parse them, and null
	 * passes through untouched.
	 */
	private String score;
	private String commendCount;
	private String resolution;
	private String isPublic;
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
	public String getResolution() {
		return resolution;
	}
	public String getScore() {
		return score;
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
	public void setResolution(String resolution) {
		this.resolution = resolution;
	}
	public void setScore(String score) {
		this.score = score;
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
	 * These fields follow the methods in the source; Java lets the accessors above use them
	 * regardless of position.
	 */
	private String cover;
	/**
	 * updateTime and insertTime are longs and updateStatus is an int, so each is 0 on a new object
	 * until its setter runs.
	 */
	private long updateTime;
	private int updateStatus;
	private String exception;
	private long insertTime;
	private String finish;
	
	
	
}
