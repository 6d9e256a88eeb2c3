/*
 * Incoming auth message with code 301, carrying an auth code string and a credentials object. It
 * has no toJson, and AuthHandler reads it only through the getters.
 */
package com.prirofen.tuzi3.protocol.message;

import org.json.JSONObject;

public class AuthRequest extends BaseMessage {
	private String authCode;
	private JSONObject credentials;

	public AuthRequest() {
		super();
		setCode(301);
		setAuthCode(authCode);
		setCredentials(credentials);
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public void setCredentials(JSONObject credentials) {
		this.credentials = credentials;
	}

	public JSONObject getCredentials() {
		return credentials;
	}

}
