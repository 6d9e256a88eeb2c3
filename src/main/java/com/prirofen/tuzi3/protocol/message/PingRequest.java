/*
 * Heartbeat message with code 6 and no payload. toJson gives [6], which HeartbeatHandler sends.
 */
package com.prirofen.tuzi3.protocol.message;

import org.json.JSONArray;
import org.json.JSONException;

public class PingRequest extends BaseMessage {
	public PingRequest() {
		super();
		setCode(6);
	}

	public String toJson() {
		JSONArray jsonArray = new JSONArray();
		try {
			jsonArray.put(0, getCode());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonArray.toString();
	}
}
