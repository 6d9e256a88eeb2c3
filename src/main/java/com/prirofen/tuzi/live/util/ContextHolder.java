package com.prirofen.tuzi.live.util;

import android.content.Context;
import android.net.TrafficStats;
import android.os.SystemClock;

/**
 * Download speed of this app for the speed labels: getSpeedText gives the bytes received since
 * the previous call, per second, as "NKB/s".
 */
public class ContextHolder {
	private final int uid;
	private long lastBytes;
	private long lastTime;

	public ContextHolder(Context context) {
		uid = context.getApplicationInfo().uid;
		lastBytes = rxBytes();
		lastTime = SystemClock.elapsedRealtime();
	}

	private long rxBytes() {
		long bytes = TrafficStats.getUidRxBytes(uid);
		return bytes < 0 ? 0 : bytes;
	}

	public String getSpeedText() {
		long bytes = rxBytes();
		long now = SystemClock.elapsedRealtime();
		long speed = 0;
		if (now > lastTime && bytes >= lastBytes) {
			speed = (bytes - lastBytes) * 1000 / (now - lastTime) / 1024;
		}
		lastBytes = bytes;
		lastTime = now;
		return speed + "KB/s";
	}
}
