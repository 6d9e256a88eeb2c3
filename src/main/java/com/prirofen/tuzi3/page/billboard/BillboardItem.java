/*
 * Poster tile for the billboard carousel in one of three size styles, built from a default poster
 * image with a cover image added after it. The constructor picks sizes and drawables by style, and
 * initViews builds the images from them. loadImage fetches a remote poster, and onLoadComplete
 * puts its texture in place of the default. Focus changes and carousel load-state notices both go
 * to animateShow, and c(true) also notifies the parent.
 */
package com.prirofen.tuzi3.page.billboard;

import android.text.TextUtils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.texture.BitmapLoaderBase;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.widgets.AnimatedPanel;

public class BillboardItem extends AnimatedPanel implements ImageLoadListener,
		LoadStateListener {
	private String imageUrl;
	private com.badlogic.gdx.a.a.b.Image coverImage;
	private com.badlogic.gdx.a.a.b.Image posterImage;
	private float width2, height2, focusWidth, focusHeight;
	private int index, count, style;
	private BitmapLoaderBase imageLoader;
	private int shadowRes, coverRes, defaultRes;
	private boolean loaded = false;

	public BillboardItem(BasePage2 page, int style, int index, int count) {
		super(page);
		this.style = style;
		this.index = index;
		this.count = count;

		// Style 1 and any unknown style share the same values. Every style uses a height of 291
		// and a focus height of 591; only the widths differ.
		switch (style) {
		case 1:
			width2 = 203.0F;
			height2 = 291.0F;

			focusWidth = 497.0F;
			focusHeight = 591.0F;

			defaultRes = R.drawable.billboard_default1;
			coverRes = R.drawable.billboard_cover_1;
			shadowRes = R.drawable.billboard_shadow_1;
			break;
		case 2:
			width2 = 254.0F;
			height2 = 291.0F;

			focusWidth = 551.0F;
			focusHeight = 591.0F;

			defaultRes = R.drawable.billboard_default2;
			coverRes = R.drawable.billboard_cover_2;
			shadowRes = R.drawable.billboard_shadow_2;
			break;
		case 3:
			width2 = 423.0F;
			height2 = 291.0F;

			focusWidth = 733.0F;
			focusHeight = 591.0F;

			defaultRes = R.drawable.billboard_default3;
			coverRes = R.drawable.billboard_cover_3;
			shadowRes = R.drawable.billboard_shadow_3;
			break;
		default:
			width2 = 203.0F;
			height2 = 291.0F;

			focusWidth = 497.0F;
			focusHeight = 591.0F;

			defaultRes = R.drawable.billboard_default1;
			coverRes = R.drawable.billboard_cover_1;
			shadowRes = R.drawable.billboard_shadow_1;
			break;
		}
		initViews();
	}

	private void initViews() {
		c_(width2, height2);
		resize(focusWidth, focusHeight);

		setOverlayColor(shadowRes);
		setShadowScale(10.0F);

		// The last two flags are true only for the first tile (index 0) and the last tile (count -
		// 1); when count is 1, both are true.
		computeClipRect(false, false, index == 0, (index == (count - 1)));

		coverImage = new com.badlogic.gdx.a.a.b.Image(getResources());
		coverImage.c_(width2, height2);
		coverImage.setResourceId(coverRes);

		posterImage = new com.badlogic.gdx.a.a.b.Image(getResources());
		posterImage.setResourceId(defaultRes);
		posterImage.c_(width2, height2);

		c(posterImage);
		c(coverImage);
	}

	@Override
	public void P() {
		super.P();
		coverImage.setResourceId(coverRes);
		loadImage(imageUrl);
	}

	@Override
	public void c(boolean focus) {
		super.c(focus);
		animateShow(focus);
		// Only gaining focus is passed to the parent carousel, which then scrolls to this tile and
		// updates its listeners.
		if (focus)
			getParent().a(this, null, true);
	}

	@Override
	public void onLoadStateChanged(boolean loaded) {
		// Repeated values are ignored, so animateShow runs only when the state actually flips.
		if(this.loaded != loaded){
			this.loaded = loaded;
			animateShow(loaded);
		}
	}

	public void loadImage(String imageUrl) {
		this.imageUrl = imageUrl;
		// An empty or null URL starts no load and leaves the current poster and any pending loader
		// untouched.
		if (!TextUtils.isEmpty(this.imageUrl)) {
			if (imageLoader != null) {
				imageLoader.cancel();
			}
			imageLoader = new BitmapLoaderBase(getResources());
			imageLoader.load(this.imageUrl, "billboard", this, "");
		}
	}

	@Override
	public void onLoadComplete(String url, TextureRegion t, Object data) {
		posterImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(t));
	}
}
