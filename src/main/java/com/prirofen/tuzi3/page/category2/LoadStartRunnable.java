/*
 * On the render thread, calls the load thread's callback onStart with a null target, if a callback
 * is set.
 */
package com.prirofen.tuzi3.page.category2;

class LoadStartRunnable implements Runnable {

	final CategoryLoadThread thread;

	LoadStartRunnable(CategoryLoadThread categoryLoadThread) {
		this.thread = categoryLoadThread;
	}

	public void run() {

		if (thread.callback != null) {
			thread.callback.onStart(null);
		}
	}
}
