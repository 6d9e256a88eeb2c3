package com.prirofen.tuzi3.model.vo;

/**
 * A user account as the server and the local user table know it.
 */
public class VoUserInfo {
	private String uid;
	private String uuid;
	private String loginname;
	private String nickname;
	private String email;
	private String mobile;
	private String avatar;
	private String password;
	private String lntype;
	private String loginStatus;
	private String score;
	private String statuscollect;
	private String statushistory;
	private String statustudan;
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public String getLoginname() {
		return loginname;
	}
	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getLntype() {
		return lntype;
	}
	public void setLntype(String lntype) {
		this.lntype = lntype;
	}
	public String getLoginStatus() {
		return loginStatus;
	}
	public void setLoginStatus(String loginStatus) {
		this.loginStatus = loginStatus;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getStatuscollect() {
		return statuscollect;
	}
	public void setStatuscollect(String statuscollect) {
		this.statuscollect = statuscollect;
	}
	public String getStatushistory() {
		return statushistory;
	}
	public void setStatushistory(String statushistory) {
		this.statushistory = statushistory;
	}
	public String getStatustudan() {
		return statustudan;
	}
	public void setStatustudan(String statustudan) {
		this.statustudan = statustudan;
	}
}
