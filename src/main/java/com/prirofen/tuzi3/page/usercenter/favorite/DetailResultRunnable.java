/*
 * Delivers the loaded details to the callback on the render thread, with the thread's data object
 * so the callback can match the current row.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.tuzi3.model.vo.VoVideoDetailDataModels;

class DetailResultRunnable implements Runnable{
	final DetailLoadThread thread;
	private final VoVideoDetailDataModels models;

	DetailResultRunnable(DetailLoadThread detailLoadThread,VoVideoDetailDataModels model) {
		this.thread = detailLoadThread;
		this.models=model;
	}
	@Override
	public void run()
	{
		if (thread.callback != null) {
			thread.callback.onSuccess(thread.data,models);
		}
	}
}
