/*
 * Tells the callback a page load began, passing the thread's refresh flag.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

class PageStartRunnable implements Runnable{
	final PageLoadThread thread;

	PageStartRunnable(PageLoadThread pageLoadThread) {
		this.thread = pageLoadThread;
	}
	@Override
	public void run()
	{
		if (thread.callback != null) {
			thread.callback.onStart(thread.refresh);
		}
	}
}
