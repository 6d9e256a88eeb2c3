/*
 * When run, logs under "livechannel" and makes the captured ChannelView2 visible; AnimStartTask
 * hides the same view.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import com.prirofen.lib.log.Logger;

class AnimPlayTask implements Runnable {
	final ChannelView2 channelView2;

	AnimPlayTask(final ChannelView2 channelView2) {
		this.channelView2=channelView2;
	}

	@Override
	public void run() {
		Logger.d("livechannel", "大动画播放");
		this.channelView2.setVisible(true);
	}
}
