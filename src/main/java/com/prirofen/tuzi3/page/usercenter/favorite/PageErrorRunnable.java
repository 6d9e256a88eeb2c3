/*
 * Reports a failed page load to the callback on the render thread, passing the thread's refresh
 * flag as data.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.tuzi3.data.DataException;

class PageErrorRunnable implements Runnable{
	final PageLoadThread thread;
	private final DataException error;

	PageErrorRunnable(PageLoadThread pageLoadThread,DataException dataException) {
		this.thread = pageLoadThread;
		this.error=dataException;
	}
	@Override
	public void run()
	{
		if (thread.callback != null) {
			thread.callback.onError(thread.refresh,error);
		}
	}
}
