/*
 * Video info message with code 212 holding a JSON object. VideoInfoHandler reads vid, vtype, url
 * and tvid from it.
 */
package com.prirofen.tuzi3.protocol.message;

import org.json.JSONObject;

public class VideoInfoRequest extends BaseMessage {
	private JSONObject info;

	public VideoInfoRequest() {
		super();
		setCode(212);
	}

	public JSONObject getInfo() {
		return info;
	}

	public void setInfo(JSONObject info) {
		this.info = info;
	}

}
