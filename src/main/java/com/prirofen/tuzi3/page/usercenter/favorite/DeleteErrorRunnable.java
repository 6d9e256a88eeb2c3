/*
 * Forwards a failed delete to the callback on the render thread, passing the row position as data;
 * skipped when no callback is set.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.tuzi3.data.DataException;

class DeleteErrorRunnable implements Runnable{
	final DeleteThread thread;
	private final DataException error;

	DeleteErrorRunnable(DeleteThread deleteThread,DataException dataException) {
		this.thread = deleteThread;
		this.error=dataException;
	}
	@Override
	public void run()
	{
		if (thread.callback != null) {
			thread.callback.onError(thread.index,error);
		}
	}
}
