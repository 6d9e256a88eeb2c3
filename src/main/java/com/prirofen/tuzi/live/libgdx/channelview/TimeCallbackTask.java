/*
 * When run, logs under "livechannel" and, if a focus listener is set, reports focus on the
 * ChannelView2's dateGroup with key "time" instead of on the whole view.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import com.prirofen.lib.log.Logger;

class TimeCallbackTask implements Runnable {
	final ChannelView2 channelView2;

	TimeCallbackTask(final ChannelView2 channelView2) {
		this.channelView2=channelView2;
	}

	@Override
	public void run() {
		Logger.d("livechannel", "时间消失3");
		if (this.channelView2.focusListener != null) {
			this.channelView2.focusListener.onItemFocus(this.channelView2.dateGroup, "time");
		}
	}
}
