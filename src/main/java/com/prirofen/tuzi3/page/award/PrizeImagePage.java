/*
 * Full-screen popup for one prize image loaded from a URL. loadPrizeImage records the URL, calls
 * a_(true) on the loading widget and a_(false) on the image, then starts a load.
 * PrizeImageLoadListener uses a result only if it still matches prizeUrl. The menu key calls hide,
 * and hide also calls a_(false) on the loading widget.
 */
package com.prirofen.tuzi3.page.award;

import android.text.TextUtils;
import android.view.KeyEvent;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.texture.BitmapLoaderBase;
import com.prirofen.tuzi3.widgets.LoadingView;

public class PrizeImagePage extends PopupView {
	com.badlogic.gdx.a.a.b.Image prizeImage;
	LoadingView loadingWidget;
	/**
	 * Latest requested URL; results of older loads no longer match it and are disposed.
	 */
	String prizeUrl;

	public PrizeImagePage(BasePage2 resources) {
		super(resources);
		c_(1280.0F, 720.0F);
		prizeImage = new com.badlogic.gdx.a.a.b.Image(resources);
		prizeImage.c_(1280.0F, 720.0F);
		loadingWidget = new LoadingView(getResources());
		c(prizeImage);
		c(loadingWidget);
		loadingWidget.a_(false);
		prizeImage.a_(false);
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void hide() {
		super.hide();
		loadingWidget.a_(false);
	}
	
	@Override
	public boolean onKey(int keycode,com.badlogic.gdx.a.a.Actor selectActor){
		if (keycode == KeyEvent.KEYCODE_MENU) {
			hide();
			return true;
		}
		return super.onKey(keycode, selectActor);
	}

	public void loadPrizeImage(String url) {
		this.prizeUrl = url;
		// A null or empty URL still replaces prizeUrl but starts no load.
		if (!TextUtils.isEmpty(prizeUrl)) {
			loadingWidget.a_(true);
			prizeImage.a_(false);
			BitmapLoaderBase bitmapLoader = new BitmapLoaderBase(
					getResources());
			bitmapLoader.load(url, "award", new PrizeImageLoadListener(this,url), "");
		}
	}
	
}
