/*
 * Pairs a texture with a caller's tag; dispose returns the texture through the TextureManager to
 * the owning page's releaseTexture.
 */
package com.prirofen.lib.texture;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;

public class TextureHandle implements Disposable {
	private Texture texture;
	private Object tag;
	private TextureManager manager;

	public TextureHandle(TextureManager textureManager,
			Texture texture, Object tag) {
		this.texture = texture;
		this.tag = tag;
		manager = textureManager;
	}

	public Texture getTexture() {
		return this.texture;
	}

	public Object getTag() {
		return this.tag;
	}

	@Override
	public void dispose() {
		if (texture != null)
			manager.releaseTexture(texture);
	}
}
