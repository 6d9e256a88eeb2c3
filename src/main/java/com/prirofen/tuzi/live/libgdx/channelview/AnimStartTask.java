/*
 * When run, logs under "livechannel" and hides the captured ChannelView2, the reverse of
 * AnimPlayTask, which shows it again.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import com.prirofen.lib.log.Logger;

class AnimStartTask implements Runnable {
	final ChannelView2 channelView2;

	AnimStartTask(final ChannelView2 channelView2) {
		this.channelView2=channelView2;
	}

	@Override
	public void run() {
		Logger.d("livechannel", "大动画开始");
		this.channelView2.setVisible(false);
	}
}
