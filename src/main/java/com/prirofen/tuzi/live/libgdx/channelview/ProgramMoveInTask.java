/*
 * First step of animateLists' program sequence; passes true to programGroup.a_ before the panel
 * moves away.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import com.prirofen.lib.log.Logger;

class ProgramMoveInTask implements Runnable {
	final ChannelView2 panel;

	ProgramMoveInTask(ChannelView2 panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		Logger.debug("livechannel", "节目消失1");
		panel.programGroup.a_(true);
	}
}
