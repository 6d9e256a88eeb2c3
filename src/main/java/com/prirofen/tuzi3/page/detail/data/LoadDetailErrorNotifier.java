/*
 * Delivers a LoadDetailTask failure to its callback's onError, wrapping the raw Exception in a new
 * DataException only when a callback is present at run time.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.data.DataException;

class LoadDetailErrorNotifier implements Runnable {

	final LoadDetailTask owner;
	private final Exception exception;

	LoadDetailErrorNotifier(LoadDetailTask owner,Exception e) {
		this.owner = owner;
		this.exception = e;
	}

	@Override
	public void run() {
		if (this.owner.callback != null) {
			DataException e = new DataException(exception);
			this.owner.callback.onError(null, e);
		}
	}
}
