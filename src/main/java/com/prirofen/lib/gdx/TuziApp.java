/*
 * Process-wide registry reached through static members. onCreate stores the Application in
 * instance and loads the shared font. The static getters hand out named ObjectPools and lazily
 * built cache and download managers. Pools live in one map keyed by name and are created on first
 * request, so every caller asking for the same name shares one pool. The pool getters are
 * synchronized on the class, which serializes access to that map.
 */
package com.prirofen.lib.gdx;

import android.app.Application;
import android.graphics.Typeface;

import com.prirofen.lib.cache.CacheManager;
import com.prirofen.lib.download.DownloadManager;
import com.prirofen.lib.pool.ObjectPool;

import java.util.HashMap;

public class TuziApp extends Application {
	public static TuziApp instance;

	private static HashMap pools = new HashMap();

	private static CacheManager cacheManager;

	private static DownloadManager downloadManager;

	public static Typeface font;

	/**
	 * 返回默认的对象缓冲池
	 * 
	 * @return
	 */
	public static synchronized ObjectPool getDefaultPool() {
		ObjectPool pool = (ObjectPool) pools.get("default");
		if (pool == null) {
			// Sizes 6 and 20 apply only if "default" is not yet in the map; if
			// getNamedPool("default") ran first, its pool is returned instead.
			pool = new ObjectPool(6, 20);
			pools.put("default", pool);
		}
		return pool;
	}

	/**
	 * 根据类型，返回对应的对象缓冲池
	 * 
	 * @param type
	 * @return
	 */
	public static synchronized ObjectPool getPoolByType(int type) {
		// Types 0 to 8 map to fixed names; any other value, negatives included, falls to "image",
		// the same pool getImagePool returns.
		switch (type) {
		case 0:
			return getNamedPool("recommend");
		case 1:
			return getNamedPool("app");
		case 2:
			return getNamedPool("user");
		case 3:
			return getNamedPool("category");
		case 4:
			return getNamedPool("media");
		case 5:
			return getNamedPool("personfunction");
		case 6:
			return getNamedPool("subject");
		case 7:
			return getNamedPool("action");
		case 8:
			return getNamedPool("stagephoto");
		default:
			return getNamedPool("image");
		}
	}

	/**
	 * 根据名字，返回对应的对象缓冲池
	 * 
	 * @param name
	 * @return
	 */
	public static synchronized ObjectPool getNamedPool(String name) {
		ObjectPool pool = (ObjectPool) pools.get(name);
		if (pool == null) {
			pool = new ObjectPool();
			pools.put(name, pool);
		}
		return pool;
	}

	public static synchronized ObjectPool getSizedPool(String name, int base, int max) {
		// base and max are used only when the pool is first made; a later call with other sizes,
		// or a name already created by getNamedPool, returns the existing pool unchanged.
		ObjectPool pool = (ObjectPool) pools.get(name);
		if (pool == null) {
			pool = new ObjectPool(base, max);
			pools.put(name, pool);
		}
		return pool;
	}

	public static synchronized ObjectPool getImagePool() {
		return getNamedPool("image");
	}

	public static CacheManager getCacheManager() {
		// Not synchronized, unlike the pool getters; built on first call from whatever instance
		// holds, which onCreate sets.
		if (cacheManager == null) {
			cacheManager = new CacheManager(instance);
		}
		return cacheManager;
	}

	public static DownloadManager getDownloadManager() {
		if (downloadManager == null) {
			downloadManager = new DownloadManager(instance);
		}
		return downloadManager;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		font = Typeface.createFromAsset(instance.getAssets(),
				"font/FZLTCHJW.ttf");
	}

}
