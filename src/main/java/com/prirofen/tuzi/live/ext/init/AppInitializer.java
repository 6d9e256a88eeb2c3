package com.prirofen.tuzi.live.ext.init;

import android.content.Context;

/**
 * One-time set-up of the live module for the activity that opens it. The live module needs
 * nothing set up beyond what its activity and controller do themselves, so init has no work.
 */
public class AppInitializer {
	private static AppInitializer instance;

	private AppInitializer() {
	}

	public static synchronized AppInitializer getInstance() {
		if (instance == null) {
			instance = new AppInitializer();
		}
		return instance;
	}

	public void init(Context context) {
	}
}
