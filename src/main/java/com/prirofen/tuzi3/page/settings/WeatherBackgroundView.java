/*
 * Two stacked images that rotate through a list of weather image URLs by cross-fading.
 * setWeatherImages resets the state and sends message 1 to a main-looper RotationHandler; each
 * message posts RotationTickTask, which calls startCrossFade on the render thread. Each cross-fade
 * ends in showNextWeatherImage, which starts loading the next URL and schedules the next message
 * after rotationIntervalSeconds. Loaded textures return through onLoadComplete and
 * SwapTextureTask, which fills the image named by visibleTag and then flips the tag, so the newly
 * filled image is the one faded in at the next cross-fade.
 */
package com.prirofen.tuzi3.page.settings;

import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.texture.ImageLoadListener;
import com.prirofen.lib.texture.PixmapTextureLoader;
import com.prirofen.tuzi3.R;

import java.util.ArrayList;
import java.util.List;

public class WeatherBackgroundView extends com.badlogic.gdx.a.a.Group implements
		ImageLoadListener {

	/**
	 * Delay from the start of a load to the next rotation message: 20 gives
	 * sendEmptyMessageDelayed 20 * 1000 = 20000 ms.
	 */
	private int rotationIntervalSeconds = 20;
	private List<String> weatherImageUrls = new ArrayList<String>();
	com.badlogic.gdx.a.a.b.Image firstImage;
	com.badlogic.gdx.a.a.b.Image secondImage;
	/**
	 * Compared with getName() of each image. It starts as the string given to secondImage, and
	 * SwapTextureTask flips it after each loaded texture.
	 */
	String visibleTag = "SECOND";
	/**
	 * Index of the URL loaded last; -1 means none, so the first showNextWeatherImage moves it to
	 * 0.
	 */
	private int urlIndex = -1;
	private PixmapTextureLoader imageLoader;
	/**
	 * Created only in setWeatherImages; showNextWeatherImage uses it without a null check, so
	 * setWeatherImages must run first.
	 */
	private RotationHandler rotationHandler;
	
	public WeatherBackgroundView(BasePage2 list) {
		super(list);
		firstImage = new com.badlogic.gdx.a.a.b.Image(getResources());
		firstImage.setResourceId(R.drawable.default_weather);
		firstImage.setName("FIRST");
		firstImage.c_(1280.0F, 720.0F);
        c(firstImage);
        
        secondImage = new com.badlogic.gdx.a.a.b.Image(getResources());
        secondImage.setName("SECOND");
		secondImage.c_(1280.0F, 720.0F);
		secondImage.setResourceId(R.drawable.default_weather);
		secondImage.a_(false);
        c(secondImage);
	}

	final void showNextWeatherImage() {
		if (imageLoader != null) {
			imageLoader.cancel();
		}
		imageLoader = new PixmapTextureLoader(this.getResources());
		if (weatherImageUrls != null && weatherImageUrls.size() > 0) {
			// Wraps around: with three URLs the index runs 0, 1, 2, and then 3 resets to 0.
			urlIndex++;
			if (urlIndex >= weatherImageUrls.size()) {
				urlIndex = 0;
			}
			imageLoader.load(weatherImageUrls.get(urlIndex), "Weather", this, null);
			// Clearing pending messages before scheduling keeps a single rotation timer.
			rotationHandler.removeCallbacksAndMessages(null);
			rotationHandler.sendEmptyMessageDelayed(1, rotationIntervalSeconds * 1000);
		} else {
			// With a null or empty list nothing loads, but the timer still reschedules every
			// interval.
			rotationHandler.removeCallbacksAndMessages(null);
			rotationHandler.sendEmptyMessageDelayed(1, rotationIntervalSeconds * 1000);
		}
	}

	public void setWeatherImages(List<String> weatherImages) {
		this.weatherImageUrls.clear();
		firstImage.setResourceId(R.drawable.default_weather);
		secondImage.setResourceId(R.drawable.default_weather);
		this.urlIndex = -1;
		// Stores a copy, so later changes to the caller's list do not affect rotation; null stays
		// null and makes showNextWeatherImage skip loading.
		this.weatherImageUrls = weatherImages == null ? null : new ArrayList<String>(weatherImages);
		if(rotationHandler == null) {
			rotationHandler = new RotationHandler(this, Looper.getMainLooper());
		}
		rotationHandler.removeCallbacksAndMessages(null);
		// Sent with no delay, so the first cross-fade runs before any URL has loaded, and the
		// first load starts only after that fade ends.
		rotationHandler.sendEmptyMessage(1);
	}

	// 两张图片交替淡入淡出
	public void startCrossFade() {
		// Clearing both images' actions stops a new cross-fade from overlapping the alpha steps of
		// an earlier one.
		firstImage.clearActions();
		secondImage.clearActions();
		// Here the first image goes from alpha 1 to 0 over 1.5 s. Meanwhile the second holds 0 for
		// 2 s and then rises to 1 over 2 s. The else branch swaps the roles. Rotation resumes only
		// when the 4 s sequence ends.
		if(visibleTag.equals(firstImage.getName())) {
			firstImage.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
					com.badlogic.gdx.a.a.a.Actions.run(new ShowFirstImageTask(this)),
					com.badlogic.gdx.a.a.a.Actions.alpha(1.0f),
					com.badlogic.gdx.a.a.a.Actions.alpha(0.0f, 1.5f),
					com.badlogic.gdx.a.a.a.Actions.run(new HideFirstImageTask(this))
					));
			secondImage.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
					com.badlogic.gdx.a.a.a.Actions.run(new ShowSecondImageTask(this)),
					com.badlogic.gdx.a.a.a.Actions.alpha(0.0f),
					com.badlogic.gdx.a.a.a.Actions.alpha(0.0f, 2.0f),
					com.badlogic.gdx.a.a.a.Actions.alpha(1.0f, 2.0f),
					com.badlogic.gdx.a.a.a.Actions.run(new RestartRotationTask(this))
					));
		} else {
			secondImage.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
					com.badlogic.gdx.a.a.a.Actions.run(new ShowSecondImageAfterSwapTask(this)),
					com.badlogic.gdx.a.a.a.Actions.alpha(1.0f),
					com.badlogic.gdx.a.a.a.Actions.alpha(0.0f, 1.5f),
					com.badlogic.gdx.a.a.a.Actions.run(new HideSecondImageTask(this))));
			firstImage.addAction(com.badlogic.gdx.a.a.a.Actions.sequence(
					com.badlogic.gdx.a.a.a.Actions.run(new ShowFirstImageAfterSwapTask(this)),
					com.badlogic.gdx.a.a.a.Actions.alpha(0.0f),
					com.badlogic.gdx.a.a.a.Actions.alpha(0.0f, 2.0f),
					com.badlogic.gdx.a.a.a.Actions.alpha(1.0f, 2.0f),
					com.badlogic.gdx.a.a.a.Actions.run(new RestartRotationAfterSwapTask(this))
					));
		}
	}

	public void stopRotation() {
		if(rotationHandler != null) {
			rotationHandler.removeCallbacksAndMessages(null);
		}
	}

	public void setImagesVisible(boolean visible) {
		firstImage.a_(visible);
		secondImage.a_(visible);
		if (rotationHandler != null) {
			rotationHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void onLoadComplete(String path, TextureRegion texture, Object obj) {
		// A null texture is ignored and both images stay as they were; otherwise the swap is
		// posted to the Gdx render thread.
		if(texture != null) {
			Gdx.app.postRunnable(new SwapTextureTask(this, texture));
		}
	}

}
