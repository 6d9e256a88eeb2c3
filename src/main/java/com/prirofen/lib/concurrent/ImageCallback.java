package com.prirofen.lib.concurrent;

/**
 * Called on the pool thread once a job has finished, also when it was cancelled.
 */
public interface ImageCallback<T> {
	public void onFutureDone(ImageResult<T> future);
}
