/*
 * Photo tile variant that hands PhotoItem its photo and shadow drawables and two number pairs,
 * then reuses the pair 213 and 213 in initLayout.
 */
package com.prirofen.tuzi3.page.detail.item;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.tuzi3.R;

public class PhotoSmallView extends PhotoItem implements ImageLoadListener{

	public PhotoSmallView(BasePage2 page) {
		super(page, R.drawable.media_photo_small, R.drawable.detail_actor_shadow, 213, 213, 513, 513);
	}

	@Override
	protected void initLayout() {
		background.c_(213, 213);
		c_(213, 213);
	}
}
