package com.prirofen.tuzi3.model.vo;

/**
 * Sign-in token with its expiry and the account it belongs to.
 */
public class VoTokenModel {
	private String token;
	private String expires;
	private String userEmail;
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getExpires() {
		return expires;
	}
	public void setExpires(String expires) {
		this.expires = expires;
	}
	public String getUserEmail() {
		return userEmail;
	}
	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}
}
