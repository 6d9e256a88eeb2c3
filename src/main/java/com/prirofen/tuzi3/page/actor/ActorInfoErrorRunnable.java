/*
 * Carries a DataException from ActorInfoLoader to that loader's callback as onError with a null
 * tag, and does nothing when no callback is set.
 */
package com.prirofen.tuzi3.page.actor;

import com.prirofen.tuzi3.data.DataException;

class ActorInfoErrorRunnable implements Runnable {
	private final DataException error;
	final ActorInfoLoader owner;

	ActorInfoErrorRunnable(ActorInfoLoader actorInfoLoader, DataException error) {
		this.owner = actorInfoLoader;
		this.error = error;
	}

	@Override
	public void run() {
		if (this.owner.callback != null)
			this.owner.callback.onError(null, this.error);
	}
}
