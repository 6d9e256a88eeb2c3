/*
 * Base for photo cards: the constructor applies sizes, overlay and shadow, builds the background
 * with the placeholder drawable, then hands layout to initLayout. setImageUrl stores the url and
 * loads it scaled to the background's size with this item as listener, and P restores the
 * placeholder and requests the stored url again.
 */
package com.prirofen.tuzi3.page.detail.item;

import android.text.TextUtils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.lib.texture.PixmapTextureLoader;
import com.prirofen.tuzi3.widgets.AnimatedPanel;

/**
 * Base photo card. The background shows the placeholderId drawable until the image at imageUrl loads.
 */
public abstract class PhotoItem extends AnimatedPanel implements
		ImageLoadListener {
	protected com.badlogic.gdx.a.a.b.Image background;

	private String imageUrl;
	protected BasePage2 stage;
	private PixmapTextureLoader imageLoader;
	private int placeholderId;

	public PhotoItem(BasePage2 stage, int placeholderId, int overlayColor,
			float baseWidth, float baseHeight, float targetWidth,
			float targetHeight) {
		super(stage);
		c_(baseWidth, baseHeight);
		resize(targetWidth, targetHeight);
		setOverlayColor(overlayColor);
		setShadowScale(10);
		this.stage = stage;
		this.placeholderId = placeholderId;
		initView();

	}

	private void initView() {
		imageLoader = new PixmapTextureLoader(getResources());
		setFocusable(true);

		background = new com.badlogic.gdx.a.a.b.Image(getResources());
		background.setResourceId(placeholderId);
		background.a_(0, 0);
		c(background);

		// This runs inside the PhotoItem constructor, before any subclass field initializers, so
		// an override may rely only on what is set here, such as background.
		initLayout();
	}
	

	@Override
	public void P() {
		if (background != null) {
			background.setResourceId(placeholderId);
		}
		setImageUrl(imageUrl);
		super.P();
	}

	protected abstract void initLayout();

	@Override
	public void c(boolean focused) {
		super.c(focused);
		animateShow(focused);
		if (focused) {
			getParent().a(this, null, true);
		}
	}

	public void setImageUrl(String url) {
		imageUrl = url;
		if (!TextUtils.isEmpty(url)) {
			if (imageLoader != null) {
				// Every call cancels the current loader and makes a new one, including the first,
				// which replaces the loader created in initView.
				imageLoader.cancel();
				imageLoader = new PixmapTextureLoader(getResources());
			}
			imageLoader.loadScaledFlagged(url, "stagephoto", true, 0,
					background.getWidth(), background.getHeight(), this);
		}
	}

	@Override
	public void onLoadComplete(String url, TextureRegion texture, Object bitmap) {
		if (background != null) {
			Utils.resetState(background);
			background.a(new com.badlogic.gdx.a.a.c.TextureRegionDrawable(texture));
			background.c_(getWidth(), getHeight());
		}
	}
}
