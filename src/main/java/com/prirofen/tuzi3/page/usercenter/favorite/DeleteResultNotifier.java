/*
 * Runs on the render thread to pass the removal result and the worker's item index to its
 * callback, when one is set.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

class DeleteResultNotifier implements Runnable {

	final FavoriteDeleteThread owner;
	private final boolean result;

	DeleteResultNotifier(FavoriteDeleteThread owner,boolean result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		if (owner.callback != null) {
			owner.callback.onSuccess(owner.index,result);
		}
	}

}
