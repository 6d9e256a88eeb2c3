/*
 * Carries three String ids, appid, channel_id and user_id, as a plain bean; the underscored names
 * are used as they stand, and each stays null until set.
 */
package com.prirofen.tuzi3.model.push;

public class BaiduPushResponseParams {
	public String getAppid() {
		return appid;
	}
	public String getChannel_id() {
		return channel_id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	private String appid;
	private String channel_id;
	private String user_id;
}
