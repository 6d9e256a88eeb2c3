package com.prirofen.tuzi.live.model;

/**
 * 直播设置：服务器时间（秒）
 *
 */
public class LiveSettingModel {

	private long serverTime;

	public long getServerTime() {
		return serverTime;
	}

	public void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}

	@Override
	public String toString() {
		return "LiveSettingModel [serverTime=" + serverTime + "]";
	}
}
