/*
 * When run, logs under "livechannel" and hides the captured ChannelView2; FadeOutStartTask makes
 * the same view visible.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import com.prirofen.lib.log.Logger;

class FadeOutRunTask implements Runnable {
	final ChannelView2 channelView2;

	FadeOutRunTask(final ChannelView2 channelView2) {
		this.channelView2=channelView2;
	}

	@Override
	public void run() {
		Logger.d("livechannel", "大动画消失进行");
		this.channelView2.setVisible(false);
	}
}
