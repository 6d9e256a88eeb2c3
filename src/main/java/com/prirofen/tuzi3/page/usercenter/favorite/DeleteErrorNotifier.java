/*
 * Runs on the render thread to hand a delete failure and the worker's item index to its callback,
 * if one is set.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.tuzi3.data.DataException;

class DeleteErrorNotifier implements Runnable {

	final FavoriteDeleteThread owner;
	private final DataException e;

	DeleteErrorNotifier(FavoriteDeleteThread owner,DataException e) {
		this.owner = owner;
		this.e = e;
	}

	@Override
	public void run() {
		if (owner.callback != null) {
			owner.callback.onError(owner.index,e);
		}
	}

}
