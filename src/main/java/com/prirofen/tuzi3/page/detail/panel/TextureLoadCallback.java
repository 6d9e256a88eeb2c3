/*
 * Callback that receives one loaded TextureRegion; DetailPageBase declares a coverListener field
 * of this type.
 */
package com.prirofen.tuzi3.page.detail.panel;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public interface TextureLoadCallback {
	public void onTextureLoaded(TextureRegion region);
}
