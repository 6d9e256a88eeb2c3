/*
 * Reports a null detail result to the callback as an error, wrapping an empty Throwable in a new
 * DataException.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.tuzi3.data.DataException;

class DetailEmptyRunnable implements Runnable{
	final DetailLoadThread thread;

	DetailEmptyRunnable(DetailLoadThread detailLoadThread) {
		this.thread = detailLoadThread;
	}
	@Override
	public void run()
	{
		if (thread.callback != null) {
			thread.callback.onError(thread.data, new DataException(new Throwable()));// 提示错误
		}
	}
}
