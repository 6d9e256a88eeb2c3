/*
 * Keeps one texture per key in a static map: resource ids are keyed by their decimal string, image
 * files by absolute path. On a hit the cached texture has obtain called on it and is returned. On
 * a miss a new texture is created with linear filtering and stored. clear disposes everything
 * held.
 */
package com.prirofen.lib.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectMap.Entry;
import com.prirofen.lib.gdx.ResourceTextureData;

import java.io.File;

/**
 * Caches textures by resource id or by absolute file path.
 */
public class TuziResourceFactory {
	private static ObjectMap<String, Texture> mTextureCache = new ObjectMap<String, Texture>();

	public static void clear() {
		// Disposes each stored texture before emptying the map, so textures already handed out by
		// findTexture are disposed too.
		for (Entry<String, Texture> entry : mTextureCache.entries()) {
			if (entry.value != null) {
				entry.value.dispose();
			}
		}
		mTextureCache.clear();
	}

	public static Texture findTexture(int id, boolean hasMipMaps,
			Format preferredFormat) {
		// The key is the id alone, so a later call with other hasMipMaps or preferredFormat values
		// returns the texture built by the first call.
		Texture texture = mTextureCache.get(id + "");
		if (texture == null) {
			texture = new Texture(new ResourceTextureData(id, hasMipMaps,
					preferredFormat));
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			mTextureCache.put(id + "", texture);
		} else {
			// The disposed entry is removed first, so the recursive call misses the cache and
			// builds a fresh texture.
			if (texture.isDispose()) {
				mTextureCache.remove(id + "");
				texture = findTexture(id, hasMipMaps, preferredFormat);
			} else {
				texture.obtain();
			}
		}

		return texture;
	}

	public static Texture findTexture(File imageFile) {
		Texture texture = mTextureCache.get(imageFile.getAbsolutePath());
		if (texture == null) {
			texture = new Texture(
					Gdx.files.absolute(imageFile
							.getAbsolutePath()));
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			mTextureCache.put(imageFile.getAbsolutePath(), texture);
		} else {
			if (texture.isDispose()) {
				mTextureCache.remove(imageFile.getAbsolutePath());
				texture = findTexture(imageFile);
			} else {
				texture.obtain();
			}
		}
		return texture;
	}
}
