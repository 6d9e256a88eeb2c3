/*
 * Fires the RemoveCollectThread's callback onStart with a null tag, or does nothing when no
 * callback is set.
 */
package com.prirofen.tuzi3.page.actor;

class TagsCallbackRunnable implements Runnable {
	final RemoveCollectThread owner;

	TagsCallbackRunnable(RemoveCollectThread removeCollectThread) {
		this.owner = removeCollectThread;
	}

	@Override
	public void run() {
		if (this.owner.callback != null)
			this.owner.callback.onStart(null);
	}
}
