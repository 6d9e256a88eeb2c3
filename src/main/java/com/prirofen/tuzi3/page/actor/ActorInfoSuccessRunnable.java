/*
 * Delivers the fetched MediaUserInfoModel to the loader's callback as onSuccess with a null tag;
 * without a callback the model is dropped.
 */
package com.prirofen.tuzi3.page.actor;

import com.prirofen.tuzi3.model.MediaUserInfoModel;

class ActorInfoSuccessRunnable implements Runnable {
	private final MediaUserInfoModel model;
	final ActorInfoLoader owner;

	ActorInfoSuccessRunnable(ActorInfoLoader actorInfoLoader, MediaUserInfoModel model) {
		this.owner = actorInfoLoader;
		this.model = model;
	}

	@Override
	public void run() {
		if (this.owner.callback != null)
			this.owner.callback.onSuccess(null, model);
	}
}
