package com.prirofen.tuzi.live.manager;

/**
 * The live module's single manager, handed out by LiveContext.getManager().
 */
public class LiveManager {
	private static LiveManager instance;

	private LiveManager() {
	}

	public static synchronized LiveManager getInstance() {
		if (instance == null) {
			instance = new LiveManager();
		}
		return instance;
	}
}
