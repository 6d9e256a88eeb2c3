/*
 * Lazily creates process-wide objects: the manager instance, an HTTP service, a map of named
 * caches whose "default" pool is built with Cache(6, 20), and one PlayerControl. The controller is
 * a PlayerView built from whichever host was set last, so setHost must come before the first
 * getController. resetController drops the controller so the next call builds a fresh one.
 */
package com.prirofen.tuzi.live;

import com.prirofen.lib.cache.Cache;
import com.prirofen.tuzi.live.core.LiveContext;
import com.prirofen.tuzi.live.core.PlayerControl;
import com.prirofen.tuzi.live.http.HttpService2;
import com.prirofen.tuzi.live.ui.PlayerView;

import java.util.HashMap;

public class LiveSessionManager {

	private static HashMap<String, Cache> cache = new HashMap<String, Cache>();
	/**
	 * Static, so one controller is shared process-wide even though it is reached through the
	 * instance.
	 */
	private static PlayerControl controller;
	private static LiveSessionManager instance;

	private static HttpService2 engine;
	private LiveContext host;

	private LiveSessionManager() {
	}

	public static Cache getDefaultPool() {
		Cache pool = cache.get("default");
		if (pool == null) {
			pool = new Cache(6, 20);
			cache.put("default", pool);
		}
		return pool;
	}

	public static HttpService2 getEngine() {
		if (engine == null) {
			engine = new HttpService2();
		}
		return engine;
	}

	public static LiveSessionManager getInstance() {
		if (instance == null) {
			instance = new LiveSessionManager();
		}
		return instance;
	}

	public PlayerControl getController() {
		if (controller == null) {
			// The controller is built only once. A host set later does not reach an existing
			// controller until resetController runs.
			controller = new PlayerView(host);
		}
		return controller;
	}

	public void resetController() {
		controller = null;
	}

	public LiveSessionManager setHost(LiveContext host) {
		this.host = host;
		// Returns the static instance rather than this; these are the same object when the manager
		// was obtained through getInstance.
		return LiveSessionManager.instance;
	}
}
