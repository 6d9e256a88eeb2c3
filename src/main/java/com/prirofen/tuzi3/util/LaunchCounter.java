package com.prirofen.tuzi3.util;

import android.content.Context;
import android.content.SharedPreferences;

public class LaunchCounter {
	/**
	 * Get the number of times the app is launch
	 * 
	 * @return the number of times the app is launch
	 */
	public static int getLaunchTimes(Context context) {
		// The preferences file is named after the package, so it is shared with any other caller
		// of getPreferences.
		return getPreferences(context).getInt("launchTimes", 0);
	}

	/**
	 * 
	 * Get whether the app is first launch
	 * 
	 * @return true if first launch ,otherwise false
	 */
	public static boolean isFirstLaunch(Context context) {
		// True until incrementLaunchTimes has committed at least once.
		return getLaunchTimes(context) < 1;
	}

	/**
	 * increment the number of times launch on every launch
	 */
	public static void incrementLaunchTimes(Context context) {
		SharedPreferences preferences = getPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();

		if (preferences.contains("launchTimes")) {
			// Increment launchTimes count
			int launchTimes = preferences.getInt("launchTimes", 0);
			editor.putInt("launchTimes", launchTimes + 1);
		} else {
			// First time, store it.
			editor.putInt("launchTimes", 1);
		}

		// commit() writes synchronously, so the new count is stored before this returns.
		editor.commit();
	}

	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE);
	}
}
