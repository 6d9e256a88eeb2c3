package com.prirofen.tuzi.live.util;

/**
 * Live settings shared by the local service. getTimeParam gives the time argument the taobao
 * script takes: the request's time in epoch seconds.
 */
public class AppConfig {
	private static AppConfig instance;

	private AppConfig() {
	}

	public static synchronized AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

	public long getTimeParam(int time) {
		return time;
	}
}
