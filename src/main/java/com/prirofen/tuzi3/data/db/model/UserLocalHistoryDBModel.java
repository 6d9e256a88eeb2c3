/*
 * Carries one row of the "history" table as plain fields with matching getters and setters, and
 * does no checking or conversion of its own. The Table annotation names the table and the Id
 * annotation marks _id; the class reads and writes nothing by itself. String fields stay null and
 * numeric fields stay 0 until a setter or the db library fills them, so readers must handle both.
 * Several fields (vid, name, playSource, playStatus, playNum, insertTime) share names with
 * UserMediaInfoDBModel.
 */
package com.prirofen.tuzi3.data.db.model;

import com.prirofen.lib.db.annotation.Id;
import com.prirofen.lib.db.annotation.Table;

/**
 * 本地用户的播放记录表实体
 */

@Table(name="history")
public class UserLocalHistoryDBModel{
	/**
	 * Key field per the Id annotation; a new object carries 0 here until set_id is called or the
	 * library fills it.
	 */
	@Id
	private int _id;
	private String playNum;		//播放集数
	private String score;		//影片评分
	private String exception;	//异常错误信息
	private String cover;		//影片图片url
	/**
	 * Held as an int, unlike the String status-style fields around it, so a value never set reads
	 * as 0 rather than null.
	 */
	private int updateStatus;	//是否有更新
	private String commendCount;	//评论数
	private String isPublic;		//是否公开
	private String category;		//影片分类
	private String vtype;			//影片类型
	private String resolution;		//视频分辨率
	
	private String vid;
	private String name;
	private String playSource;
	/**
	 * Stored as free text; the class places no limit on which string values appear here.
	 */
	private String finish;		
	private String playStatus;
	/**
	 * Both timestamps are raw longs with no unit fixed by this class; setInsertTime and
	 * setUpdateTime store whatever they are given.
	 */
	private long insertTime;							//数据插入时间
	private long updateTime;
	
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
	
	/**
	 * The underscored accessor names follow the _id field name exactly.
	 */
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

	
	
}
