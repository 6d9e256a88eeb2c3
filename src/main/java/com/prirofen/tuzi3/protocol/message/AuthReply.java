/*
 * Auth reply with code 302, serialized as [302, authCode], with credentials appended as a third
 * element when non-null. AuthHandler sends, for example,
 * [302,"CODE_AUTH_ISLOGIN",{"username":…,"pwd":…,"type":…}].
 */
package com.prirofen.tuzi3.protocol.message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthReply extends BaseMessage {
	private String authCode;
	private JSONObject credentials;

	public AuthReply() {
		super();
		setCode(302);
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

	public String toJson() {
		JSONArray jsonArray = new JSONArray();
		try {
			jsonArray.put(0, getCode());
			jsonArray.put(1, getAuthCode());
			if (credentials != null) {
				jsonArray.put(2, credentials);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonArray.toString();
	}
}
