/*
 * When run, logs under "livechannel" and, if a focus listener is set, reports focus on the
 * ChannelView2 with key "all"; AnimDoneTask reports a click instead.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import com.prirofen.lib.log.Logger;

class FadeOutDoneTask implements Runnable {
	final ChannelView2 channelView2;

	FadeOutDoneTask(final ChannelView2 channelView2) {
		this.channelView2=channelView2;
	}

	@Override
	public void run() {
		Logger.d("livechannel", "大动画消失结束");
		if (this.channelView2.focusListener != null) {
			this.channelView2.focusListener.onItemFocus(this.channelView2, "all");
		}
	}
}
