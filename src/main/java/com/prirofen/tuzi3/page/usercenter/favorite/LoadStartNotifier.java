/*
 * Runs on the render thread to signal the thread's callback, if any, that a fetch began.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

class LoadStartNotifier implements Runnable {

	final FavoriteLoadThread owner;

	LoadStartNotifier(FavoriteLoadThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.callback != null) {
			owner.callback.onStart(owner.params);
		}
	}

}
