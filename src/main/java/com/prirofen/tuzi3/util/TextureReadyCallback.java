/*
 * Receives a finished texture region together with the request's content and size.
 */
package com.prirofen.tuzi3.util;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public interface TextureReadyCallback {
	void onTextureReady(String uri, int width, int height, TextureRegion region);
}
