/*
 * Runs on the main looper and starts a detail load for page.currentModel on every message it
 * dispatches, whatever the message; the page queues these 300 ms out.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class RefreshHandler extends Handler {
	final EditHistoryPage page;

	public RefreshHandler(EditHistoryPage editHistoryPage, Looper mainLooper) {
		super(mainLooper);
		this.page = editHistoryPage;
	}
	@Override
	public void dispatchMessage(Message msg) {
		new DetailLoadThread(page, page.currentModel, page.currentModel,page.detailListener).start();
		super.dispatchMessage(msg);
	}
	 
}
