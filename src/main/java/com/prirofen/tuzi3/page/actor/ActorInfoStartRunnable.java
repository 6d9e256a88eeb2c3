/*
 * Calls the loader's callback onStart with a null tag, or does nothing when no callback is set.
 */
package com.prirofen.tuzi3.page.actor;

class ActorInfoStartRunnable implements Runnable {
	final ActorInfoLoader owner;

	ActorInfoStartRunnable(ActorInfoLoader actorInfoLoader) {
		this.owner = actorInfoLoader;
	}

	@Override
	public void run() {
		if (this.owner.callback != null)
			this.owner.callback.onStart(null);
	}
}
