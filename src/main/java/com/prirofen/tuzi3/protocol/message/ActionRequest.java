/*
 * Action message with code 207, serialized as the JSON array [207, action] with params added as a
 * third element when set. A JSONException during serialization is printed, and the partly filled
 * array is still returned.
 */
package com.prirofen.tuzi3.protocol.message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionRequest extends BaseMessage {
	private String action;
	private JSONObject params;

	public ActionRequest() {
		super();
		setCode(207);
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setParams(JSONObject params) {
		this.params = params;
	}

	public String toJson() {
		JSONArray jsonArray = new JSONArray();
		try {
			// Indexes are filled in order 0, 1, 2, so the array never has gaps.
			jsonArray.put(0, getCode());
			jsonArray.put(1, getAction());
			if (params != null) {
				jsonArray.put(2, params);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonArray.toString();
	}
}
