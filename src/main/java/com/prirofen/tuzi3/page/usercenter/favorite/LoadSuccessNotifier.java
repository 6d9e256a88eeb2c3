/*
 * Runs on the render thread to hand the fetched page and the thread's params map to its callback,
 * when one is set.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.tuzi3.model.vo.MediaListPageModel;

class LoadSuccessNotifier implements Runnable {

	final FavoriteLoadThread owner;
	private final MediaListPageModel model;

	LoadSuccessNotifier(FavoriteLoadThread owner, MediaListPageModel models) {
		this.owner = owner;
		this.model = models;
	}

	@Override
	public void run() {
		if (owner.callback != null) {
			owner.callback.onSuccess(owner.params, model);
		}
	}

}
