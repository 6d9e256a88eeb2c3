/*
 * Data message with code 213, serialized as [213], or [213, data] when the data object is set. A
 * JSONException is printed and the array built so far is returned.
 */
package com.prirofen.tuzi3.protocol.message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataRequest extends BaseMessage {

	private JSONObject data;

	public DataRequest() {
		super();
		setCode(213);
	}

	public String toJson() {
		JSONArray jsonArray = new JSONArray();
		try {
			jsonArray.put(0, getCode());
			if (data != null) {
				jsonArray.put(1, data);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonArray.toString();
	}

	public void setData(JSONObject data) {
		this.data = data;
	}
}
