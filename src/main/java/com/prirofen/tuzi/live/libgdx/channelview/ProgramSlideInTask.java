/*
 * Middle step of slideProgramIn, between the jump to minus the panel width and the move back;
 * passes true to programGroup.a_.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import com.prirofen.lib.log.Logger;

class ProgramSlideInTask implements Runnable {
	final ChannelView2 panel;

	ProgramSlideInTask(ChannelView2 panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		Logger.debug("livechannel", "节目点开始2");
		panel.programGroup.a_(true);
	}
}
