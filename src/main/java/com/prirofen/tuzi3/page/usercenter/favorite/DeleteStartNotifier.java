/*
 * Runs on the render thread to tell the worker's callback, if any, that deleting its item began.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

class DeleteStartNotifier implements Runnable {

	final FavoriteDeleteThread owner;
	
	DeleteStartNotifier(FavoriteDeleteThread owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if (owner.callback != null) {
			owner.callback.onStart(owner.index);
		}
	}

}
