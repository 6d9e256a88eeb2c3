/*
 * Opening step of slideProgramIn's sequence: passes false to programGroup.a_ before the panel is
 * placed at minus its own width.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import com.prirofen.lib.log.Logger;

class ProgramSlideOutTask implements Runnable {
	final ChannelView2 panel;

	ProgramSlideOutTask(ChannelView2 panel) {
		this.panel = panel;

	}

	@Override
	public void run() {
		Logger.debug("livechannel", "节目点开始1");
		panel.programGroup.a_(false);
	}
}
