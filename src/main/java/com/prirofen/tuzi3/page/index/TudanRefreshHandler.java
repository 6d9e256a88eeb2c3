/*
 * Drives the section's reload loop on the looper it is given.
 */
package com.prirofen.tuzi3.page.index;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class TudanRefreshHandler extends Handler {

	final TudanSection owner;

	public TudanRefreshHandler(TudanSection owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public void dispatchMessage(Message msg) {
		// Each message clears the queue, schedules the next one 30 seconds out, and reloads,
		// repeating until a callback clears the queue.
		removeCallbacksAndMessages(null);
		sendEmptyMessageDelayed(1, 30000);
		owner.loadData();
		super.dispatchMessage(msg);
	}
}
