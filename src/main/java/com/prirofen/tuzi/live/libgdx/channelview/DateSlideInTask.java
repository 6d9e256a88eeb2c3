/*
 * Middle step of slideDateIn, run before the 0.2 move to 300; passes true to dateGroup.a_ when
 * dateGroup is non-null.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import com.prirofen.lib.log.Logger;

class DateSlideInTask implements Runnable {
	final ChannelView2 panel;

	DateSlideInTask(ChannelView2 panel) {
		this.panel =panel;
	}

	@Override
	public void run() {
		Logger.debug("livechannel", "时间开始2");
		if (panel.dateGroup != null) {
			panel.dateGroup.a_(true);
		}
	}
}
