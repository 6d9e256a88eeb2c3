/*
 * Backdrop image for the billboard page that switches to a newly loaded picture with a fade.
 * loadImage records the wanted name, sets the image's alpha to 0, cancels any earlier loader and
 * starts a new PixmapTextureLoader. onLoadComplete shows the result only when its alias still
 * matches that name, and fadeIn then animates alpha up to 0.2 over 0.5 s.
 */
package com.prirofen.tuzi3.page.billboard;

import android.text.TextUtils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.lib.texture.PixmapTextureLoader;

public class BillboardBackground extends com.badlogic.gdx.a.a.Group implements ImageLoadListener {
	private String imageName;
	com.badlogic.gdx.a.a.b.Image fadeImage;
	private PixmapTextureLoader imageLoader;

	public BillboardBackground(BasePage2 page) {
		super(page);
		fadeImage = new com.badlogic.gdx.a.a.b.Image(getResources());
		fadeImage.setName("FIRST");
		fadeImage.a_(false);
		fadeImage.setAlpha(0.3F);
		fadeImage.c_(1280.0F, 720.0F);
		c(fadeImage);
	}

	public void fadeIn() {
		fadeImage.clearActions();
		fadeImage.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
				com.badlogic.gdx.a.a.a.Actions.run(new ShowPanelTask(this)),
				com.badlogic.gdx.a.a.a.Actions.alpha(0.2F, 0.5F, Interpolation.pow5Out)));
	}

	public void loadImage(String url) {
		imageName = url;
		fadeImage.a_(false);
		fadeImage.setAlpha(0.0F);
		if (!TextUtils.isEmpty(imageName)) {
			if (imageLoader != null) {
				imageLoader.cancel();
			}
			imageLoader = new PixmapTextureLoader(getResources());
			imageLoader.load(imageName, "BillboardBack", this, null);
		}
	}

	@Override
	public void onLoadComplete(String alias, TextureRegion image, Object extra) {
		// A result whose alias no longer matches imageName gets its texture disposed instead of
		// shown, so when requests overlap only the latest one can appear.
		if (image != null && alias.equals(imageName)) {
			fadeImage.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(image));
			fadeIn();
		} else if (image != null) {
			TextureRegion region = image;
			region.getTexture().dispose();
		}
	}
}
