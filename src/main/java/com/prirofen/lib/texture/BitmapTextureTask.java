/*
 * Runnable that turns a loaded Bitmap into a texture for its BitmapLoaderBase and hands a
 * TextureRegion of it to the loader's listener, or releases the loader when there is no listener.
 */
package com.prirofen.lib.texture;

import android.graphics.Bitmap;

import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.TextureFactory;
import com.prirofen.lib.log.BitmapData;
import com.prirofen.lib.log.Logger;

class BitmapTextureTask implements Runnable {
	final BitmapLoaderBase loader;
	private final Bitmap bitmap;

	BitmapTextureTask(BitmapLoaderBase loader, Bitmap bitmap) {
		this.loader = loader;
		this.bitmap = bitmap;
	}

	public void run() {
		loader.texture = BitmapLoaderBase.getCachedTexture();
		// A cached texture is refilled with the new bitmap data; only when none is available is a
		// new texture created, typed and given linear filtering.
		if (loader.texture == null) {
			loader.texture = TextureFactory.createTexture(loader.getResources(),
					new BitmapData(loader.getResources(), bitmap, false));

			loader.texture.setType(2);
			loader.texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		} else {
			loader.texture.load(new BitmapData(loader.getResources(), bitmap, false));
		}
		Logger.info("bitmap", "mBitmapTexture is " + loader.texture);
		TextureRegion textureRegion = new TextureRegion(loader.texture);
		if (loader.listener != null) {
			loader.listener.onLoadComplete(loader.path, textureRegion, loader.imageTag);
		} else {

			Logger.error("ImageLoader", loader.path
					+ "\n textureRegion load complete,but there is no listener to receive textureRegion.");
			loader.release();
		}
	}
}
