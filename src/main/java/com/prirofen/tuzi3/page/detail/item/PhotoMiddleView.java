/*
 * Photo tile variant that hands PhotoItem a photo drawable, a shadow drawable and two number
 * pairs, then reuses the first pair, 432 and 213, in initLayout.
 */
package com.prirofen.tuzi3.page.detail.item;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.tuzi3.R;

public class PhotoMiddleView extends PhotoItem implements ImageLoadListener{

	public PhotoMiddleView(BasePage2 page) {
		super(page, R.drawable.media_photo_middle, R.drawable.detail_stage_middle_shadow, 432, 213, 732, 513);

	}

	@Override
	protected void initLayout() {
		background.c_(432, 213);
		c_(432, 213);
	}

}
