/*
 * Runs in animateLists after the 0.2 move to minus the panel's width; passes false to
 * programGroup.a_.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import com.prirofen.lib.log.Logger;

class ProgramMoveOutTask implements Runnable {
	final ChannelView2 panel;

	ProgramMoveOutTask(ChannelView2 panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		Logger.debug("livechannel", "节目消失2");
		panel.programGroup.a_(false);
	}
}
