/*
 * Callback handed a TextureData; TextureManager.submit passes one to each PrebuiltTextureLoader.
 */
package com.prirofen.lib.texture;

import com.badlogic.gdx.graphics.TextureData;

public abstract interface TextureDataListener {
	public abstract void onTextureDataReady(TextureData textureData);

}
