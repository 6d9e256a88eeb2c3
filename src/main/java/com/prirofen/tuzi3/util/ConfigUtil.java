package com.prirofen.tuzi3.util;

import android.content.Context;

/**
 * Reads the display switches kept as integer resources (res/values, "config_..." names). A
 * switch that is not defined reads 0.
 */
public class ConfigUtil {

	public static int getInt(Context context, String key) {
		int id = context.getResources().getIdentifier(key, "integer", context.getPackageName());
		return id == 0 ? 0 : context.getResources().getInteger(id);
	}
}
