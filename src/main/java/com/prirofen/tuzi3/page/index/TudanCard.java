/*
 * A focus-animated card that shows a default drawable and swaps in a remote image when given a
 * URL. setImageUrl starts a load through BitmapLoaderBase, and CardImageCallback stores the
 * resulting region and displays it. P reapplies the stored URL so that a disposed texture is
 * fetched again.
 */
package com.prirofen.tuzi3.page.index;

import android.text.TextUtils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.texture.BitmapLoaderBase;
import com.prirofen.tuzi3.widgets.AnimatedPanel;

public class TudanCard extends AnimatedPanel {

	com.badlogic.gdx.a.a.b.Image image = new com.badlogic.gdx.a.a.b.Image(getResources());
	TextureRegion loadedRegion;

	private BitmapLoaderBase imageLoader;

	private int defaultImage;
	private String imageUrl;

	public TudanCard(BasePage2 page) {
		super(page);
		c(image);
	}
	
	@Override
	public void P() {
		setImageUrl(imageUrl);
		super.P();
	}
	
	@Override
	public void setFocused(boolean focused) {
		super.setFocused(focused);
		animateShow(focused);
	}
	
	@Override
	public void c_(float width, float height) {
		image.c_(width, height);
		image.invalidate();
		super.c_(width, height);
	}

	public void setDefaultImage(int imageId) {
		this.defaultImage = imageId;
		image.setResourceId(imageId);
	}

	public void setImageUrl(String url) {
		this.imageUrl = url;
		if (!TextUtils.isEmpty(url)) {
			// Loads only when nothing has loaded yet or the loaded texture was disposed, so
			// repeated calls while a live region is held start no request.
			if (loadedRegion == null
					|| loadedRegion.getTexture().isDispose()) {
				imageLoader = new BitmapLoaderBase(getResources());
				imageLoader.loadImage(url, "tudan",
						new CardImageCallback(this), "");
			}
		} else {
			image.setResourceId(this.defaultImage);
		}
	}

}
