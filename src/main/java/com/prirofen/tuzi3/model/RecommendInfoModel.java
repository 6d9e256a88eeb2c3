/*
 * Holds one recommendation entry as ten String fields covering a user (uid, nickName, avatarUrl),
 * a video (vid, tvName, tvPic, videotype), text in decs, pushTime and actionStatus. No field has a
 * default, so each getter returns null until its setter runs.
 */
package com.prirofen.tuzi3.model;

public class RecommendInfoModel {
	/**
	 * actionStatus is free text here; this class checks no values.
	 */
	private String actionStatus;

	private String avatarUrl;

	private String decs;

	private String nickName;

	/**
	 * pushTime is held as a String, so any ordering or date formatting needs parsing elsewhere.
	 */
	private String pushTime;
	private String tvName;
	private String tvPic;
	private String uid;
	private String vid;

	private String videotype;

	public String getActionStatus() {
		return actionStatus;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getDecs() {
		return decs;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPushTime() {
		return pushTime;
	}

	public String getTvName() {
		return tvName;
	}

	public String getTvPic() {
		return tvPic;
	}

	public String getUid() {
		return uid;
	}

	public String getVid() {
		return vid;
	}

	public String getVideotype() {
		return videotype;
	}

	public void setActionStatus(String actionStatus) {
		this.actionStatus = actionStatus;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setDecs(String decs) {
		this.decs = decs;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPushTime(String pushTime) {
		this.pushTime = pushTime;
	}

	public void setTvName(String tvName) {
		this.tvName = tvName;
	}

	public void setTvPic(String tvPic) {
		this.tvPic = tvPic;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public void setVideotype(String videotype) {
		this.videotype = videotype;
	}

}
