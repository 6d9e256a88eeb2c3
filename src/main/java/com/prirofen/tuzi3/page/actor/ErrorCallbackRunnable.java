/*
 * Passes a DataException to the RemoveCollectThread's callback as onError with a null tag, and
 * does nothing when that callback is null.
 */
package com.prirofen.tuzi3.page.actor;

import com.prirofen.tuzi3.data.DataException;

class ErrorCallbackRunnable implements Runnable {
	private final DataException error;
	final RemoveCollectThread owner;

	ErrorCallbackRunnable(RemoveCollectThread removeCollectThread, DataException error) {
		this.owner = removeCollectThread;
		this.error = error;
	}

	@Override
	public void run() {
		if (this.owner.callback != null)
			this.owner.callback.onError(null, this.error);
	}
}
