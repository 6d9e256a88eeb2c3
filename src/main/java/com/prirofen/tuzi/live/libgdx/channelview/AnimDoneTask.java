/*
 * When run, logs under the "livechannel" tag and, if the ChannelView2 has a focus listener,
 * reports an item click on that view with key "all".
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import com.prirofen.lib.log.Logger;

class AnimDoneTask implements Runnable {
	final ChannelView2 channelView2;

	AnimDoneTask(final ChannelView2 channelView2) {
		this.channelView2=channelView2;
	}

	@Override
	public void run() {
		Logger.d("livechannel", "大动画完成");
		if (this.channelView2.focusListener != null) {
			this.channelView2.focusListener.onItemClick(this.channelView2, "all");
		}
	}
}
