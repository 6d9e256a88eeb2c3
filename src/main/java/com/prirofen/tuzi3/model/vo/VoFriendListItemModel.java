/*
 * Holds one friend entry's account fields together with two pieces of sharing state for the row:
 * an isShared flag and a shareStatus code. The three SHARE_* constants name the codes used for
 * shareStatus, which starts at SHARE_NORMAL_STATUS.
 */
package com.prirofen.tuzi3.model.vo;

public class VoFriendListItemModel {
	private String uid;
	private String loginname;
	private String nickname;
	private String email;
	private String realname;
	private String avatar;
	private String score;
	private String uuid;
	/**
	 * Only these three values are named, but setShareStatus accepts any int, so a stray value such
	 * as 5 is stored as is.
	 */
	public static final int SHARE_NORMAL_STATUS = 0;
	public static final int SHARE_LOADING_STATUS = 1;
	public static final int SHARE_SUCCESS_STATUS = 2;
	/**
	 * isShared and shareStatus are separate fields; setting one never updates the other, so a
	 * caller moving to SHARE_SUCCESS_STATUS must also call setShared(true) if the two should
	 * agree.
	 */
	private boolean isShared = false;
	private int shareStatus = SHARE_NORMAL_STATUS;
	
	public String getAvatar() {
		return avatar;
	}
	public String getEmail() {
		return email;
	}
	public String getLoginname() {
		return loginname;
	}
	public String getNickname() {
		return nickname;
	}
	public String getRealname() {
		return realname;
	}
	public String getScore() {
		return score;
	}
	public int getShareStatus(){
		return shareStatus;
	}
	public String getUid() {
		return uid;
	}
	public String getUuid() {
		return uuid;
	}
	public boolean isShared() {
		return isShared;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public void setShareStatus(int shareStatus) {
		this.shareStatus = shareStatus;
	}
	public void setShared(boolean isShared) {
		this.isShared = isShared;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	/**
	 * Includes every field, sharing state too, so log output shows the row's current share
	 * progress.
	 */
	@Override
	public String toString() {
		return "VoFriendListItemModel [uid=" + uid + ", loginname="
				+ loginname + ", nickname=" + nickname + ", email=" + email
				+ ", realname=" + realname + ", avatar=" + avatar + ", score="
				+ score + ", uuid=" + uuid + ", isShared=" + isShared
				+ ", shareStatus=" + shareStatus + "]";
	}
	
	
}
