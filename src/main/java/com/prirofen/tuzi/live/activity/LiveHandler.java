/*
 * A handler on a given looper that moves focus to the activity's controller view before it
 * delivers any message.
 */
package com.prirofen.tuzi.live.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class LiveHandler extends Handler {

	final TuziLiveActivity activity;

	public LiveHandler(TuziLiveActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		// handleMessage is not overridden, so the delayed message TuziLiveActivity posts has its
		// effect only through this focus request.
		activity.controller.getView().requestFocus();
		super.dispatchMessage(msg);
	}
}
