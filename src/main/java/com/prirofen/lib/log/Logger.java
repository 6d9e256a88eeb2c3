package com.prirofen.lib.log;

import android.app.Activity;
import android.util.Log;

/**
 * The app's log: every level goes to android.util.Log under the caller's tag.
 */
public class Logger {

	private static String DEFAULT_TAG = "tuzi";

	/**
	 * Lines logged without a tag (log(String), print(String)) then carry the activity's name.
	 */
	public static void attach(Activity activity) {
		DEFAULT_TAG = activity.getClass().getSimpleName();
	}

	public static void init(Activity activity) {
		attach(activity);
	}

	public static void v(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void verbose(String tag, String msg) {
		v(tag, msg);
	}

	public static void debug(String tag, String msg) {
		d(tag, msg);
	}

	public static void info(String tag, String msg) {
		i(tag, msg);
	}

	public static void warn(String tag, String msg) {
		w(tag, msg);
	}

	public static void error(String tag, String msg) {
		e(tag, msg);
	}

	public static void error(String msg) {
		e(DEFAULT_TAG, msg);
	}

	public static void b(String tag, String msg) {
		d(tag, msg);
	}

	public static void c(String tag, String msg) {
		i(tag, msg);
	}

	public static void trace(String tag, String msg) {
		v(tag, msg);
	}

	public static void log(String tag, String msg) {
		d(tag, msg);
	}

	public static void log(String msg) {
		d(DEFAULT_TAG, msg);
	}

	public static void print(String tag, String msg) {
		i(tag, msg);
	}

	public static void print(String msg) {
		i(DEFAULT_TAG, msg);
	}
}
