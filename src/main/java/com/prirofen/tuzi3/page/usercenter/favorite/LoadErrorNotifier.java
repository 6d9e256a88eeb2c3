/*
 * Runs on the render thread to pass a fetch failure, with the thread's params map, to its callback
 * when one is set.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.tuzi3.data.DataException;

class LoadErrorNotifier implements Runnable {

	final FavoriteLoadThread owner;
	private final DataException e;

	LoadErrorNotifier(FavoriteLoadThread owner, DataException e) {
		this.owner = owner;
		this.e = e;
	}

	@Override
	public void run() {
		if (owner.callback != null) {
			owner.callback.onError(owner.params, e);
		}
	}

}
