/*
 * Hands the delete result and row position to the callback on the render thread; skipped when the
 * callback is null.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

class DeleteResultRunnable implements Runnable{
	final DeleteThread thread;
	private final boolean success;

	DeleteResultRunnable(DeleteThread deleteThread,boolean result) {
		this.thread = deleteThread;
		this.success=result;
	}
	@Override
	public void run()
	{
		if (thread.callback != null) {
			thread.callback.onSuccess(thread.index,success);
		}
	}
}
