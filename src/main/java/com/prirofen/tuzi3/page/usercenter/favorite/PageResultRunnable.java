/*
 * Delivers a page model, which may be null, to the callback on the render thread along with the
 * thread's refresh flag.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.tuzi3.model.vo.MediaListPageModel;

class PageResultRunnable implements Runnable{
	final PageLoadThread thread;
	private final MediaListPageModel model;

	PageResultRunnable(PageLoadThread pageLoadThread,MediaListPageModel models) {
		this.thread = pageLoadThread;
		this.model=models;
	}
	@Override
	public void run()
	{
		if (thread.callback != null) {
			thread.callback.onSuccess(thread.refresh,model);
		}
	}
}
