package com.prirofen.lib.texture;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Receives a loaded image on the render thread, with the URL and the tag given to load.
 */
public interface ImageLoadListener {
	public void onLoadComplete(String url, TextureRegion region, Object tag);
}
