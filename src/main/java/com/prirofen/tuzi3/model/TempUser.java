/*
 * Holds a user's account fields in memory as eight Strings, filled either one by one through
 * setters or all at once through the eight-argument constructor.
 */
package com.prirofen.tuzi3.model;

public class TempUser {
	private String userName;
	private String passWord;
	private String userId;
	private String userUid;
	/**
	 * isvip and isBind are Strings, not booleans, so any test of them must compare text.
	 */
	private String isvip;
	private String isBind;
	private String userEmail;
	private String userAccount;

	public TempUser() {
	}

	/**
	 * Argument order differs from field order: isBind, userName, userId, passWord, userUid,
	 * userEmail, userAccount, isvip. All are Strings, so swapping two, such as userId and userUid,
	 * compiles without any error.
	 */
	public TempUser(String isBind, String userName, String userId,
			String passWord, String userUid, String userEmail,
			String userAccount, String isvip) {
		this.isBind = isBind;
		this.userName = userName;
		this.userId = userId;
		this.passWord = passWord;
		this.userUid = userUid;
		this.userEmail = userEmail;
		this.userAccount = userAccount;
		this.isvip = isvip;
	}

	public String getIsBind() {
		return isBind;
	}

	public String getIsvip() {
		return isvip;
	}

	public String getPassWord() {
		return passWord;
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

	public String getUserUid() {
		return userUid;
	}

	public void setIsBind(String isBind) {
		this.isBind = isBind;
	}

	public void setIsvip(String isvip) {
		this.isvip = isvip;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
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

	public void setUserUid(String userUid) {
		this.userUid = userUid;
	}

}
