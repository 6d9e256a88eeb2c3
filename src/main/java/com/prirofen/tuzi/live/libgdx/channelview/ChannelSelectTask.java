/*
 * Selects a channel by index: asks the panel callback, if set, to hide at that index, then scrolls
 * the channel view there with the flag true.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import android.os.Message;

class ChannelSelectTask implements Runnable {
	final ChannelView2 channelView2;
	private final int channelIndex;

	ChannelSelectTask(final ChannelView2 channelView2, int channelIndex) {
		this.channelView2=channelView2;
		this.channelIndex = channelIndex;
	}

	public void run() {
		if (this.channelView2.panelCallback != null) {
			this.channelView2.panelCallback.hideAt(this.channelIndex);
		}
		this.channelView2.channelController.getChannelView().moveToIndex(this.channelIndex, true);
		// The index travels boxed in obj under message code 130 and is delivered 700 ms after the
		// scroll starts.
		Message msg = new Message();
		msg.what = 130;
		msg.obj = Integer.valueOf(this.channelIndex);
		this.channelView2.handler.sendMessageDelayed(msg, 700L);
	}
}
