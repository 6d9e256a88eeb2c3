/*
 * Stores a loaded avatar region on the UserCard and, when it is non-null, shows it in the card's
 * avatar image; a null result still overwrites the stored region.
 */
package com.prirofen.tuzi3.page.index;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.texture.ImageLoadListener;

class CoverLoadListener implements ImageLoadListener {

	final UserCard page;

	CoverLoadListener(UserCard page) {
		this.page = page;
	}

	@Override
	public void onLoadComplete(String path, TextureRegion textureRegion,
			Object data) {
		page.avatarRegion = textureRegion;
		if (textureRegion != null) {
			page.avatarImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(textureRegion));
		}
	}

}
