package com.prirofen.tuzi.live.libgdx.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 0 (sent 5 s after the last key by scheduleHide) hides the settings menu.
 */
class ChannelControllerHandler extends Handler {
	final ChannelController owner;

	ChannelControllerHandler(ChannelController owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			owner.controls.hide();
		}
	}
}
