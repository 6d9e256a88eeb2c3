package com.prirofen.tuzi.live.core;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Starts enabled and unlocked; only enabled can be changed here. The picture's scale type (a
 * ScreenScaler code, 4 until one is chosen) is kept in the default preferences.
 */
public class ControlState {
	boolean enabled;
	boolean locked;

	public ControlState() {
		locked = false;
		enabled = true;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getScaleType(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt("tuzilive_scale_type", 4);
	}

	public void saveScaleType(Context context, int type) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("tuzilive_scale_type", type).commit();
	}
}
