/*
 * A focus-animated card with an avatar image at its right edge and a background drawable added
 * after it. setAvatarUrl starts a remote load unless a live avatar region is held, and falls back
 * to a default avatar when the URL is empty. P reapplies the stored URL so that a disposed texture
 * is fetched again.
 */
package com.prirofen.tuzi3.page.index;

import android.text.TextUtils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.texture.BitmapLoaderBase;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.widgets.AnimatedPanel;

public class UserCard extends AnimatedPanel {

	com.badlogic.gdx.a.a.b.Image avatarImage;
	private com.badlogic.gdx.a.a.b.Image userBackground;
	private BitmapLoaderBase avatarLoader;

	private String avatarUrl;

	TextureRegion avatarRegion;

	public UserCard(BasePage2 page) {
		super(page);
		
		c_(558, 198);
		resize(896, 461);
		setOverlayColor(R.drawable.index_tudan_shadow1);
		
		avatarImage = new com.badlogic.gdx.a.a.b.Image(getResources());
		avatarImage.c_(198, 198);
		// The first value is getWidth() - 198, which is 360 if the width is the 558 passed above.
		avatarImage.a_(getWidth()-198, 0);
		avatarImage.setResourceId(R.drawable.index_tudan_user_avatar);
		c(avatarImage);

		
		userBackground = new com.badlogic.gdx.a.a.b.Image(getResources());
		userBackground.c_(558, 198);
		userBackground.setResourceId(R.drawable.index_tudan_user);
		c(userBackground);
	}
	
	@Override
	public void P() {
		setAvatarUrl(avatarUrl);
		super.P();
	}

	@Override
	public void setFocused(boolean focused) {
		super.setFocused(focused);
		animateShow(focused);
	}

	@Override
	public void c_(float width, float height) {
		super.c_(width, height);
	}

	public void setAvatarUrl(String url) {
		avatarUrl = url;
		// The background drawable is reset on every call, whether or not a URL is given.
		userBackground.setResourceId(R.drawable.index_tudan_user);
		if (!TextUtils.isEmpty(url)) {
			// Skips loading while an undisposed avatar region is held.
			if (avatarRegion == null
					|| avatarRegion.getTexture().isDispose()) {
				avatarLoader = new BitmapLoaderBase(getResources());
				avatarLoader.loadImage(url, "tudan",
						new CoverLoadListener(this), "");

			}
		} else {
			avatarImage.setResourceId(R.drawable.index_tudan_user_avatar);
		}
	}

}
