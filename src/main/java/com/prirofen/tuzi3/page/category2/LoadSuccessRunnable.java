/*
 * Hands the fetched list to the load thread's callback onSuccess on the render thread, with a null
 * target; it is skipped when no callback is set.
 */
package com.prirofen.tuzi3.page.category2;

import java.util.List;

class LoadSuccessRunnable implements Runnable {

	final CategoryLoadThread thread;
	private final List data;

	LoadSuccessRunnable(CategoryLoadThread categoryLoadThread, List data) {
		this.thread = categoryLoadThread;
		this.data = data;
	}

	public void run() {

		if (thread.callback != null) {
			thread.callback.onSuccess(null, data);
		}
	}

}
