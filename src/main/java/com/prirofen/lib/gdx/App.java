/*
 * Holds process-wide shared objects: named Cache instances in one map, plus an HttpClient, a
 * TextureLoader and a TexturePool that are each built on first request. All of the cache and
 * singleton getters lock App.class, so they share one lock. onCreate must run before the
 * HttpClient or TextureLoader getters, because both are built from instance, which is null until
 * then.
 */
package com.prirofen.lib.gdx;

import android.app.Application;

import com.prirofen.lib.cache.Cache;
import com.prirofen.lib.http.HttpClient;
import com.prirofen.lib.texture.TextureLoader;
import com.prirofen.lib.texture.TexturePool;

import java.util.HashMap;

public abstract class App extends Application {

    public static App instance;
	private static HttpClient resourceManager;
	private static TextureLoader resourceLoader;
	private static TexturePool memoryPool;

	/**
	 * Keyed by cache name; the first request for a name fixes that cache's settings, and later
	 * calls return the same object.
	 */
	private static HashMap<String, Cache> caches = new HashMap<String, Cache>();
	/**
	 * 8 * 1024 * 1024 = 8,388,608 bytes, handed to the TexturePool when it is first built.
	 */
	private static int maxCacheBytes = 8 * 1024 * 1024;

	public static synchronized Cache defaultCache() {
		Cache cache = caches.get("default");
		if (cache == null) {
			cache = new Cache(6, 20);
			caches.put("default", cache);
		}
		return cache;
	}

	public static Cache getCache(String name) {
		synchronized (App.class) {
			Cache cache = caches.get(name);
			if (cache == null) {
				cache = new Cache();
				caches.put(name, cache);
			}
			return cache;
		}
	}

	/**
	 * An existing name ignores the extra arguments, e.g. getCache("default", 50, 4) after
	 * defaultCache() still returns the Cache(6, 20).
	 */
	public static Cache getCache(String name, int maxCount, int concurrencyLevel) {
		synchronized (App.class) {
			Cache cache = caches.get(name);
			if (cache == null) {
				cache = new Cache(maxCount, concurrencyLevel);
				caches.put(name, cache);
			}
			return cache;
		}
	}

	public static synchronized Cache getImageCache() {
		return getCache("image");
	}

	public static synchronized HttpClient getResourceManager() {
		if (resourceManager == null)
			resourceManager = new HttpClient(instance);
		return resourceManager;
	}

	public static synchronized TextureLoader getResourceLoader() {
		if (resourceLoader == null)
			resourceLoader = new TextureLoader(instance);
		return resourceLoader;
	}
	
	public static synchronized TexturePool getMemoryPool() {
		if (memoryPool == null)
			memoryPool = new TexturePool(maxCacheBytes);
		return memoryPool;
	}
	
	public static void resetResourceLoader() {
		// The next getResourceLoader call builds a fresh TextureLoader; callers holding the old
		// one keep it.
		resourceLoader = null;
	}

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // typeface stays null until this call fills it from the subclass's createTypeface.
        typeface = createTypeface();
    }
    
    public abstract android.graphics.Typeface createTypeface();
    
    public static android.graphics.Typeface typeface;
}
