/*
 * Holds one friend news entry: user fields (uid, nickName, avatarUrl), item fields (vid, tvName,
 * tvPic), times, operationType and desc. Every field is a String with a plain getter and setter
 * and no checks, so times and operationType keep whatever text they are given. Unset fields stay
 * null.
 */
package com.prirofen.tuzi3.model;

public class FriendsNewsModel {
	private String uid;
	private String vid;
	private String avatarUrl;
	private String tvPic;
	private String nickName;
	private String tvName;
	private String times;
	private String operationType;
	private String desc;

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getDesc() {
		return desc;
	}

	public String getNickName() {
		return nickName;
	}

	public String getOperationType() {
		return operationType;
	}

	public String getTimes() {
		return times;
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

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	public void setTimes(String times) {
		this.times = times;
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
}
