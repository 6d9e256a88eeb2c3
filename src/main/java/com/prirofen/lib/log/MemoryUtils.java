package com.prirofen.lib.log;

import android.app.ActivityManager;
import android.content.Context;

public class MemoryUtils {

	/**
	 * Memory the system has free now, in bytes.
	 */
	public static long getAvailableMemory(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		return info.availMem;
	}

	/**
	 * The heap one app may use, in MB.
	 */
	public static int getMaxMemory(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		return am.getMemoryClass();
	}
}
