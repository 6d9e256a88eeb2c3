/*
 * Pairs a request_id with a nested response-params object carrying appid, channel_id and user_id;
 * both fields stay null until their setters run.
 */
package com.prirofen.tuzi3.model.push;

public class BaiduPushModel {
	public BaiduPushResponseParams getBaiduPushResponseParams() {
		return baiduPushResponseParams;
	}
	public String getRequest_id() {
		return request_id;
	}
	public void setBaiduPushResponseParams(BaiduPushResponseParams baiduPushResponseParams) {
		this.baiduPushResponseParams = baiduPushResponseParams;
	}
	public void setRequest_id(String request_id) {
		this.request_id = request_id;
	}
	private BaiduPushResponseParams baiduPushResponseParams;
	private String request_id;
}
