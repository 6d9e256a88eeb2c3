/*
 * Shows one stage photo in a 1280 by 720 clipped group: setPhotoUrl hides the image, shows a
 * LoadingView and starts a StagePhotoLoader, cancelling any earlier one. onLoadComplete takes only
 * the texture for the latest url, scales it to 720 high keeping its aspect ratio, centres it, and
 * swaps the loading view for the image.
 */
package com.prirofen.tuzi3.page.detail.item;

import android.text.TextUtils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.tuzi3.util.StagePhotoLoader;
import com.prirofen.tuzi3.widgets.LoadingView;

public class StagePhotoItem extends ClipGroup implements ImageLoadListener {
	private com.badlogic.gdx.a.a.b.Image photoImage;
	private LoadingView loadingFrame;

	private String photoUrl;

	private StagePhotoLoader photoLoader;

	public StagePhotoItem(BasePage2 stage) {
		super(stage);
		c_(1280, 720);
		setCullingArea(new Rectangle(0, 0, 1280, 720));

		photoImage = new com.badlogic.gdx.a.a.b.Image(getResources());
		photoImage.c_(1280, 720);
		c(photoImage);

		loadingFrame = new LoadingView(getResources());
		c(loadingFrame);

		loadingFrame.a_(false);

		setFocusable(true);
	}

	public void setPhotoUrl(String url) {
		photoUrl = url;
		if (!TextUtils.isEmpty(photoUrl)) {
			photoImage.a_(false);
			loadingFrame.a_(true);
			if (photoLoader != null) {
				photoLoader.cancel();
			}
			photoLoader = new StagePhotoLoader(getResources());
			photoLoader.load(url, "stagephoto", this, null);
		}
	}

	@Override
	public void onLoadComplete(String url, TextureRegion texture, Object t) {
		// A null texture or a result for an older url is ignored, leaving the loading view shown.
		if (texture != null && !TextUtils.isEmpty(url)
				&& url.equals(photoUrl)) {
			Utils.resetState(photoImage);

			float targetHeight = 720;
			float oHeight = texture.getRegionHeight();
			// Scale to the screen height, keeping the aspect ratio.
			float targetWidth = texture.getRegionWidth() * 720
					/ texture.getRegionHeight();

			photoImage.c_(targetWidth, targetHeight);

			loadingFrame.a_(false);
			photoImage.a_(true);
			// The width is computed in int arithmetic, so fractions drop: a 1920 by 1080 region
			// gives 1280 wide and x 0, while 1000 by 1080 gives 666 wide and, with a 1280 item
			// width, x = 640 - 333 = 307.
			photoImage.a_(0 + getWidth() / 2.0f
					- photoImage.getWidth() / 2.0f, 0 + getHeight() / 2.0f
					- photoImage.getHeight() / 2.0f);
			photoImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(texture));
		}
	}

}
