/*
 * Thin wrapper for reading and writing string preferences through one SharedPreferences instance
 * chosen at construction.
 */
package com.prirofen.tuzi3.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsStore {
	private Context context;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public PrefsStore(Context context) {
		this.context = context;
		prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
	}

	public PrefsStore(Context context, boolean isMultiProcess) {
		this.context = context;
		// Uses a preferences file named after the package, opened with MODE_MULTI_PROCESS, instead
		// of the default preferences.
		prefs = context.getSharedPreferences(context.getPackageName(),Context.MODE_MULTI_PROCESS);
	}

	public String getString(String key, String defaultString) {
		return prefs.getString(key, defaultString);
	}

	public void putString(String key, String string) {
		editor = prefs.edit();
		editor.putString(key, string);
		// commit writes synchronously and blocks until the value is stored; each call takes a
		// fresh editor.
		editor.commit();
	}
}
