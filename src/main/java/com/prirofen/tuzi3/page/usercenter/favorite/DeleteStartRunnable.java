/*
 * Tells the callback, on the render thread, that the delete for the thread's row position began.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

class DeleteStartRunnable implements Runnable{
	final DeleteThread thread;

	DeleteStartRunnable(DeleteThread deleteThread) {
		this.thread = deleteThread;
	}
	@Override
	public void run()
	{
		if (thread.callback != null) {
			thread.callback.onStart(thread.index);
		}
	}
}
