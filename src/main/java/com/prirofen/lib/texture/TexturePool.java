package com.prirofen.lib.texture;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The memory cache of decoded images: least recently used bitmaps go first once their bytes pass
 * maxBytes.
 */
public class TexturePool {
	private final LruCache<String, Bitmap> cache;

	public TexturePool(int maxBytes) {
		cache = new LruCache<String, Bitmap>(maxBytes) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	public Bitmap get(String key) {
		return cache.get(key);
	}

	public void put(String key, Bitmap bitmap) {
		if (key != null && bitmap != null) {
			cache.put(key, bitmap);
		}
	}

	public void remove(String key) {
		cache.remove(key);
	}
}
