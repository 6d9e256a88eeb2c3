/*
 * Lazily creates one shared UserConfig, whose check reads the saved definition through
 * SelectDefinitionSmooth on every call instead of caching it.
 */
package com.prirofen.tvplayer.common;

import android.content.Context;

import com.prirofen.tvplayer.base.playcontrol.SelectDefinitionSmooth;

public class UserConfig {

	private static UserConfig instance = null;

	private boolean isQingXi_first = true;

	private UserConfig() {

	}

	/**
	 * Synchronized so that concurrent first calls create one instance, and loadUserConfig() runs
	 * only on that first creation.
	 */
	public static synchronized UserConfig initConfig() {
		if (instance == null) {
			instance = new UserConfig();
			loadUserConfig();
		}
		return instance;
	}

	private static void loadUserConfig() {
	}

	// 未保存清晰度或保存的是"hd"时返回true
	public boolean isQingXiFirst(Context mContext) {
		SelectDefinitionSmooth mSelectDefinitionSmooth = new SelectDefinitionSmooth(mContext);
		String definition =mSelectDefinitionSmooth.readDefinition();
		// Any other saved value, such as "sd", yields false.
		boolean smoothFirst=(definition == null || definition.equals("") || "hd"
				.equals(definition)) ? true : false;
		return smoothFirst;
	}

}
