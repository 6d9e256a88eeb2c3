/*
 * Callback that receives a TextureHandle holding a texture and its tag.
 */
package com.prirofen.lib.texture;

public interface TextureReadyListener {
	public void onTextureReady(TextureHandle handle);
}
