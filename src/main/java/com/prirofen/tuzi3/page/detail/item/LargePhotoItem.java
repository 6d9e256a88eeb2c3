/*
 * A square photo card: PhotoItem gets the large placeholder, big shadow, 432 base and 732 target
 * sizes, and initLayout applies 432 by 432.
 */
package com.prirofen.tuzi3.page.detail.item;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.tuzi3.R;

public class LargePhotoItem extends PhotoItem implements ImageLoadListener {


	public LargePhotoItem(BasePage2 stage) {
		super(stage, R.drawable.media_photo_large,R.drawable.detail_stage_big_shadow, 432, 432, 732, 732);
	}

	@Override
	protected void initLayout() {
		background.c_(432, 432);
		c_(432, 432);
	}
}
