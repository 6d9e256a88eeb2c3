/*
 * Manages one asynchronous bitmap load with a state machine guarded by the object's lock: start
 * creates the task, cancel and release stop it, and onFutureDone stores the bitmap and reports it
 * through onLoaded. Nothing leaves RELEASED, and a bitmap arriving after release is recycled
 * instead of delivered.
 */
package com.prirofen.lib.texture;

import android.graphics.Bitmap;

import com.prirofen.lib.gdx.ResourceHolder;
import com.prirofen.lib.gdx.ResourceRecycler;
import com.prirofen.lib.concurrent.ImageCallback;
import com.prirofen.lib.concurrent.ImageResult;

public abstract class BitmapLoader extends ResourceHolder implements
		ImageCallback<Bitmap> {
	protected abstract ImageResult<Bitmap> createTask(ImageCallback<Bitmap> callback);

	protected abstract void onLoaded(Bitmap bitmap);

	private ImageResult<Bitmap> future;
	private Bitmap bitmap;
	private int state = SUSPENDED;

	private static final int SUSPENDED = 0;
	private static final int STARTED = 1;
	private static final int LOADED = 2;
	private static final int ERROR = 3;
	private static final int RELEASED = 4;

	public BitmapLoader(ResourceRecycler context) {
		super(context);
	}

	private void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			bitmap.recycle();
		}
	}

	public synchronized void cancel() {
		if (state == STARTED) {
			state = SUSPENDED;
			if (future != null) {
				future.cancel();
			}
		}
	}

	public synchronized void release() {
		state = RELEASED;
		if (bitmap != null) {
			recycleBitmap(bitmap);
			bitmap = null;
		}
		if (future != null) {
			future.cancel();
		}
	}
	protected synchronized void start() {
		if (state == SUSPENDED) {
			state = STARTED;
			// A task still pending from before a cancel is kept rather than duplicated.
			if (future == null) {
				future = createTask(this);
			}
		}
	}
	@Override
	public void onFutureDone(ImageResult<Bitmap> result) {
		Bitmap loaded;
		synchronized (this) {
			future = null;
			if (result.isCancelled()) {
				// Still STARTED means the load is wanted again, for example start ran after cancel
				// while the old task was pending, so a new task replaces the cancelled one.
				if (state == STARTED) {
					future = createTask(this);
				}
				return;
			}
			bitmap = result.get();
			if (state == RELEASED) {
				if (bitmap != null) {
					recycleBitmap(bitmap);
					bitmap = null;
				}
				return;
			}
			state = (bitmap == null) ? ERROR : LOADED;
			loaded = bitmap;
		}
		// onLoaded runs outside the lock and receives null when loading failed.
		onLoaded(loaded);
	}
}
