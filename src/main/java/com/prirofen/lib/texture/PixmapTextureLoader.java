/*
 * Loads an image from a path into a Pixmap on a background cache, then builds the texture on the
 * libGDX render thread through PixmapTextureTask, which writes the texture field and notifies the
 * listener. The owning page gates each step: once it is released, an arriving pixmap is disposed
 * instead of uploaded.
 */
package com.prirofen.lib.texture;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.concurrent.ImageCallback;
import com.prirofen.lib.concurrent.ImageResult;

public class PixmapTextureLoader extends PixmapLoadTask {
	protected static ObjectPool<Texture> textureCache = new ObjectPool<Texture>();
	protected String path;
	protected ImageLoadListener listener;
	protected String cacheName;
	protected Object imageTag;
	protected boolean scaled = false;
	protected boolean mipmaps = false;

	public static void init(String poolName) {
	}

	/**
	 * Path, size and scale fields are read at submission, so each load method sets them before
	 * startLoad(). The task runs on the cache named cacheName.
	 */
	protected ImageResult<Pixmap> createTask(ImageCallback<Pixmap> callback) {
		return App.getCache(cacheName).submit(
				new HttpTextureDataLoader(getResources(), path, mipmaps, maxSize,
						scaleX, scaleY, scaled), callback);
	}

	public PixmapTextureLoader(BasePage2 page) {
		super(page);
		this.page = page;
	}

	protected int maxSize = -1;
	final BasePage2 page;

	public void load(String path, String cacheName, ImageLoadListener listener,
			Object imageTag) {
		// A null or blank path is ignored: no field changes, no load starts and the listener is
		// never called.
		if (path != null && path.trim().length() != 0) {
			this.path = path;
			this.listener = listener;
			this.cacheName = cacheName;
			this.imageTag = imageTag;
			scaled = false;
			// maxSize, mipmaps and the scale factors stay as any earlier call left them.
			this.startLoad();
		}
	}

	protected float scaleX = 0;
	protected float scaleY = 0;

	public void loadScaled(String path, String cacheName, boolean mipmaps, int maxSize,
			float scaleX, float scaleY, ImageLoadListener listener) {
		if (path != null && path.trim().length() != 0) {
			this.path = path;
			this.listener = listener;
			this.cacheName = cacheName;
			this.maxSize = maxSize;
			this.mipmaps = mipmaps;
			this.scaleX = scaleX;
			this.scaled = false;
			this.scaleY = scaleY;

			this.startLoad();
		}
	}
	public void loadSimple(String path, String cacheName, boolean mipmaps, int maxSize,
			ImageLoadListener listener) {
		if (path != null && path.trim().length() != 0) {
			this.path = path;
			this.listener = listener;
			this.cacheName = cacheName;
			this.maxSize = maxSize;
			this.mipmaps = mipmaps;
			// scaled, scaleX and scaleY are not reset, so they keep whatever an earlier load set.
			this.startLoad();
		}
	}

	@Override
	protected void onPixmapLoaded(Pixmap pixmap) {
		if (isPageDisposed()) {
			if (pixmap != null && !pixmap.isDisposed()) {
				pixmap.dispose();
			}
			return;
		}

		// A null pixmap ends the load here without notifying the listener.
		if (pixmap != null) {
			Gdx.app.postRunnable( new PixmapTextureTask(this, pixmap));
		}
	}

	Texture texture;

	/**
	 * A missing page counts as disposed, so a loader without a page never produces a texture.
	 */
	public boolean isPageDisposed() {
		return page == null || page.isReleased();
	}

	public void loadScaledFlagged(String path, String cacheName, boolean mipmaps, int maxSize,
			float scaleX, float scaleY, ImageLoadListener listener) {
		// Same as loadScaled except that scaled is true, which is passed on to
		// HttpTextureDataLoader.
		if (path != null && path.trim().length() != 0) {
			this.path = path;
			this.listener = listener;
			this.cacheName = cacheName;
			this.maxSize = maxSize;
			this.mipmaps = mipmaps;
			this.scaleX = scaleX;
			this.scaled = true;
			this.scaleY = scaleY;
			this.startLoad();
		}
	}
}
