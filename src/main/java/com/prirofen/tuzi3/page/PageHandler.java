/*
 * Delivers BasePage's screen-timeout message: bound to the looper it is given, it calls
 * onScreenTimeout for what 0 and ignores any other message.
 */
package com.prirofen.tuzi3.page;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PageHandler extends Handler {

	final BasePage page;
	PageHandler(BasePage page, Looper looper){
		super(looper);
		this.page = page;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			this.page.onScreenTimeout();
		}
	}
}
