/*
 * When run, logs under "livechannel" and makes the captured ChannelView2 visible, the reverse of
 * FadeOutRunTask, which hides it.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import com.prirofen.lib.log.Logger;

class FadeOutStartTask implements Runnable {
	final ChannelView2 channelView2;

	FadeOutStartTask(final ChannelView2 channelView2) {
		this.channelView2=channelView2;
	}

	@Override
	public void run() {
		Logger.d("livechannel", "大动画消失开始");
		this.channelView2.setVisible(true);
	}
}
