/*
 * Opening step of slideDateIn's sequence; passes false to dateGroup.a_, and is skipped when
 * dateGroup is null.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import com.prirofen.lib.log.Logger;

class DateSlideOutTask implements Runnable {
	final ChannelView2 panel;

	DateSlideOutTask(ChannelView2 panel) {
		this.panel = panel;

	}

	@Override
	public void run() {
		Logger.debug("livechannel", "时间开始1");
		if (panel.dateGroup != null) {
			panel.dateGroup.a_(false);
		}
	}
}
