/*
 * Delivers a DataException from the load thread to its callback's onError on the render thread,
 * with a null target; it is skipped when no callback is set.
 */
package com.prirofen.tuzi3.page.category2;

import com.prirofen.tuzi3.data.DataException;

class LoadErrorRunnable implements Runnable {

	final CategoryLoadThread thread;
	private final DataException data;

	LoadErrorRunnable(CategoryLoadThread categoryLoadThread, DataException data) {
		this.thread = categoryLoadThread;
		this.data = data;
	}

	public void run() {

		if (thread.callback != null) {
			thread.callback.onError(null, data);
		}
	}

}
