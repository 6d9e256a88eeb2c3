/*
 * Carries a user's id, email and access token as three nullable strings with plain accessors;
 * toString prints all three, the token included.
 */
package com.prirofen.tuzi.live.model;

public class UserInfoModel {

	private String userId;

	private String userEmail;

	private String accessTocken;

	public String getAccessTocken() {
		return accessTocken;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public String getUserId() {
		return userId;
	}

	public void setAccessTocken(String accessTocken) {
		this.accessTocken = accessTocken;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "UserInfoModel [userId=" + userId + ", userEmail=" + userEmail
				+ ", accessTocken=" + accessTocken + "]";
	}

}
