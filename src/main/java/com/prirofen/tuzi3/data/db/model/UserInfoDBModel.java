/*
 * Holds the userinfo row for a user. It stores identity fields (id, userId, userUid, userName,
 * userAccount), contact fields (userEmail, mobile, userPhoto), the password, loginStatus and
 * lntype, and the String limits favLimit, hisLimit and tudanLimit plus score. Unlike the other
 * models, no field carries @Id; the key is a plain int id with setId and getId. Accessors pass
 * values through unchanged, and toString builds a log line that hides the password.
 */
package com.prirofen.tuzi3.data.db.model;

import com.prirofen.lib.db.annotation.Table;

@Table(name = "userinfo")
public class UserInfoDBModel {
    private int id;
    private String userName;
    private String userId;
    private String password;

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * The limit values are Strings, so any numeric use must parse them first.
	 */
	public String getFavLimit() {
		return favLimit;
	}

	public String getHisLimit() {
		return hisLimit;
	}

	public int getId() {
		return id;
	}

	public String getLntype() {
		return lntype;
	}

	public String getLoginStatus() {
		return loginStatus;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPassword() {
		return password;
	}

	public String getScore() {
		return score;
	}

	public String getTudanLimit() {
		return tudanLimit;
	}

	public String getUserAccount() {
		return userAccount;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPhoto() {
		return userPhoto;
	}

	public String getUserUid() {
		return userUid;
	}

	public void setFavLimit(String favLimit) {
		this.favLimit = favLimit;
	}

	public void setHisLimit(String hisLimit) {
		this.hisLimit = hisLimit;
	}

	public void setLntype(String lntype) {
		this.lntype = lntype;
	}

	public void setLoginStatus(String loginStatus) {
		this.loginStatus = loginStatus;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setTudanLimit(String tudanLimit) {
		this.tudanLimit = tudanLimit;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public void setUserUid(String userUid) {
		this.userUid = userUid;
	}

	/**
	 * The remaining fields are declared after the methods; Java lets the accessors above reach
	 * them regardless of position.
	 */
	private String lntype;
	private String userAccount;
	private String userUid;
	private String userEmail;
	private String userPhoto;
	private String favLimit;
	private String hisLimit;
	private String tudanLimit;
	private String score;
	private String loginStatus;
	private String mobile;
	@Override
	public String toString() {
		// The password prints as ****** when set and as null when not, so a log shows only whether
		// one is stored. lntype, the three limits and score are left out of the line, which is
		// labelled DBUserInfo.
		return "DBUserInfo [id=" + id + ", userName=" + userName + ", userId="
				+ userId + ", password=" + (password == null ? null : "******") + ", userUid=" + userUid
				+ ", userEmail=" + userEmail + ", userAccount=" + userAccount
				+ ", userPhoto=" + userPhoto + ", loginStatus=" + loginStatus
				+ ", mobile=" + mobile + "]";
	}

}
