/*
 * Init message with code 2 and no payload. toJson gives [2], which InitHandler sends.
 */
package com.prirofen.tuzi3.protocol.message;

import org.json.JSONArray;
import org.json.JSONException;

public class InitRequest extends BaseMessage {
	public InitRequest() {
		super();
		setCode(2);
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
