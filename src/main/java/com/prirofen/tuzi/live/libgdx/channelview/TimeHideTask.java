/*
 * When run, logs under "livechannel" and hides the ChannelView2's dateGroup; TimeShowTask makes
 * that same group visible again.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import com.prirofen.lib.log.Logger;

class TimeHideTask implements Runnable {
	final ChannelView2 channelView2;

	TimeHideTask(final ChannelView2 channelView2) {
		this.channelView2=channelView2;
	}

	@Override
	public void run() {
		Logger.d("livechannel", "时间消失2");
		this.channelView2.dateGroup.setVisible(false);
	}
}
