package com.prirofen.lib.texture;

import android.graphics.Bitmap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.prirofen.lib.concurrent.ImageCallback;
import com.prirofen.lib.concurrent.ImageResult;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;

/**
 * Loads an image from a URL into a texture for a page: the bitmap comes from the named pool
 * through HttpBitmapLoader (memory and disk caches first), and BitmapTextureTask makes the
 * texture on the render thread and hands the region to the listener. A load runs once per loader;
 * cancel() lets the same loader start again.
 */
public class BitmapLoaderBase extends BitmapLoader {
	protected final BasePage2 page;
	protected String path;
	protected String cacheName;
	protected ImageLoadListener listener;
	protected Object imageTag;
	protected boolean tone;
	protected int color = -1;
	protected float width;
	protected float height;
	protected boolean scaled;
	Texture texture;

	public BitmapLoaderBase(BasePage2 page) {
		super(page);
		this.page = page;
	}

	/**
	 * No free texture is kept for reuse, so BitmapTextureTask always makes a new one.
	 */
	public static Texture getCachedTexture() {
		return null;
	}

	public String getUrl() {
		return path;
	}

	public void load(String path, String cacheName, ImageLoadListener listener, Object imageTag) {
		start(path, cacheName, false, -1, 0, 0, false, listener, imageTag);
	}

	public void loadImage(String path, String cacheName, ImageLoadListener listener, Object imageTag) {
		load(path, cacheName, listener, imageTag);
	}

	public void load(String path, String cacheName, boolean tone, int color, ImageLoadListener listener) {
		start(path, cacheName, tone, color, 0, 0, false, listener, null);
	}

	public void a(String path, String cacheName, boolean tone, int color, ImageLoadListener listener) {
		load(path, cacheName, tone, color, listener);
	}

	public void load(String path, String cacheName, boolean tone, int color, float width, float height,
			ImageLoadListener listener) {
		start(path, cacheName, tone, color, width, height, false, listener, null);
	}

	/**
	 * A null or blank path is ignored and the listener is never called.
	 */
	private void start(String path, String cacheName, boolean tone, int color, float width, float height,
			boolean scaled, ImageLoadListener listener, Object imageTag) {
		if (path == null || path.trim().length() == 0) {
			return;
		}
		this.path = path;
		this.cacheName = cacheName;
		this.tone = tone;
		this.color = color;
		this.width = width;
		this.height = height;
		this.scaled = scaled;
		this.listener = listener;
		this.imageTag = imageTag;
		start();
	}

	public void stop() {
		cancel();
	}

	@Override
	protected ImageResult<Bitmap> createTask(ImageCallback<Bitmap> callback) {
		return loadBitmap(callback);
	}

	protected ImageResult<Bitmap> loadBitmap(ImageCallback<Bitmap> ic) {
		return App.getCache(cacheName).submit(
				new HttpBitmapLoader(getResources(), path, tone, color, width, height, scaled), ic);
	}

	/**
	 * The texture is made on the render thread; a bitmap for a released page is dropped.
	 */
	@Override
	protected void onLoaded(Bitmap bitmap) {
		if (bitmap == null || page == null || page.isReleased()) {
			return;
		}
		Gdx.app.postRunnable(new BitmapTextureTask(this, bitmap));
	}
}
