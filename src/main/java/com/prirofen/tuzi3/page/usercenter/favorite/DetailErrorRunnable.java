/*
 * Passes a DataException from the detail load to the callback on the render thread, with the
 * thread's data object.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.tuzi3.data.DataException;

class DetailErrorRunnable implements Runnable{
	final DetailLoadThread thread;
	private final DataException error;

	DetailErrorRunnable(DetailLoadThread detailLoadThread,DataException dataException) {
		this.thread = detailLoadThread;
		this.error=dataException;
	}
	@Override
	public void run()
	{
		if (thread.callback != null) {
			thread.callback.onError(thread.data,error);// 提示错误
		}
	}
}
