/*
 * Load callback for one WheelItem. It disposes the texture if the page resources are released.
 * Otherwise, unless the texture is already disposed, it wraps the texture and gives it to the
 * item's overlay through a.
 */
package com.prirofen.tuzi3.page.award;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.texture.ImageLoadListener;

class WheelItemTextureListener implements ImageLoadListener {
	final WheelItem owner;

	WheelItemTextureListener(WheelItem owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadComplete(String key, TextureRegion region,
			Object params) {
		if (owner.getResources().isReleased()) {
			region.getTexture().dispose();
		} else if (!region.getTexture().isDispose()) {
			com.badlogic.gdx.a.a.c.TextureRegionDrawable textureRegionDrawable = new com.badlogic.gdx.a.a.c.TextureRegionDrawable(
					region);
			owner.overlay.a(textureRegionDrawable);
		}
	}
}
