/*
 * Receives a setting key and value from UserSettingsPage when an item is chosen.
 */
package com.prirofen.tuzi3.page.usercenter;

public interface SettingChangeListener {
	public void onSettingChanged(String key, String value);
}
