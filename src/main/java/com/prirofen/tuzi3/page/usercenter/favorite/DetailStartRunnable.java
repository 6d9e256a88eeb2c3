/*
 * Signals the start of a detail load to the callback, passing the thread's data object.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

class DetailStartRunnable implements Runnable{
	final DetailLoadThread thread;

	DetailStartRunnable(DetailLoadThread detailLoadThread) {
		this.thread = detailLoadThread;
	}
	@Override
	public void run()
	{
		if (thread.callback != null) {
			thread.callback.onStart(thread.data);
		}
	}
}
