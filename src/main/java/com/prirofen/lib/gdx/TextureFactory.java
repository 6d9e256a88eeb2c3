/*
 * Wraps the libGDX Texture constructors and registers each new Texture with the given
 * ResourceRecycler before returning it, so every texture made here is tracked by that recycler.
 * The userData overloads pass it on to the matching Texture constructor.
 */
package com.prirofen.lib.gdx;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;

public class TextureFactory {
	
	public static Texture createTexture(ResourceRecycler target, FileHandle file,
			Object userData) {
		// Shortcut with a null format and mipmaps off.
		return createTexture(target, file, null, false, userData);
	}
	
	public static Texture createTexture(ResourceRecycler target, Pixmap pixmap) {
		// Registration follows construction, so a constructor that throws leaves nothing
		// registered.
		Texture texture = new Texture(pixmap);
		target.registerTexture(texture);
		return texture;
	}
	
	public static Texture createTexture(ResourceRecycler target, Pixmap pixmap,
			Format format, boolean useMipMaps) {
		Texture texture = new Texture(pixmap, format, useMipMaps);
		target.registerTexture(texture);
		return texture;
	}
	
	public static Texture createTexture(ResourceRecycler target, Pixmap pixmap,
			boolean useMipMaps) {
		// Same as the four-argument Pixmap overload with a null format.
		Texture texture = new Texture(pixmap, null, useMipMaps);
		target.registerTexture(texture);
		return texture;
	}
	
	public static Texture createTexture(ResourceRecycler target, Pixmap pixmap,
			Object userData) {
		Texture texture = new Texture(pixmap, userData);
		target.registerTexture(texture);
		return texture;
	}
	
	public static Texture createTexture(ResourceRecycler target, TextureData data) {
		Texture texture = new Texture(data);
		target.registerTexture(texture);
		return texture;
	}
	
	public static Texture createTexture(ResourceRecycler target, TextureData data,
			Object userData) {
		Texture texture = new Texture(data, userData);
		target.registerTexture(texture);
		return texture;
	}
	
	public static Texture createTexture(ResourceRecycler target, FileHandle file, Format format, boolean useMipMaps, Object userData) {
		Texture texture = new Texture(file, format, useMipMaps, userData);
		target.registerTexture(texture);
		return texture;
	}
}
