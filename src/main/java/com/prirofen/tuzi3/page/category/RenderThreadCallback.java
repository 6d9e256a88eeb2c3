package com.prirofen.tuzi3.page.category;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;

/**
 * Hands a reply of TuziApiClient, which comes in on a pool thread, to the wrapped callback on the
 * render thread, as the menus do with their own runnables: the grid callbacks change actors.
 */
class RenderThreadCallback<T> implements TypedCallback<T> {
	private final TypedCallback<T> callback;

	RenderThreadCallback(TypedCallback<T> callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(final Object tag, final T result) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess(tag, result);
			}
		});
	}

	@Override
	public void onError(final DataException e) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				callback.onError(e);
			}
		});
	}
}
