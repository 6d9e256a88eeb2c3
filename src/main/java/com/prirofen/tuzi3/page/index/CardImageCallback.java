/*
 * Receives a finished image load for a TudanCard, keeping the region so the card can skip
 * reloading, and showing it only when non-null.
 */
package com.prirofen.tuzi3.page.index;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.texture.ImageLoadListener;

class CardImageCallback implements ImageLoadListener {

	final TudanCard card;

	CardImageCallback(TudanCard card) {
		this.card = card;
	}

	@Override
	public void onLoadComplete(String url, TextureRegion region, Object object) {
		card.loadedRegion = region;
		if (region != null) {
			card.image.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(region));
		}
	}
}
