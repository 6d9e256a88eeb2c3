/*
 * Last step of slideProgramIn, after the 0.2 move back to x 0: reports a "program" click on
 * programGroup to focusListener when set.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import com.prirofen.lib.log.Logger;

class ProgramFocusTask implements Runnable {
	final ChannelView2 panel;

	ProgramFocusTask(ChannelView2 panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		Logger.debug("livechannel", "节目点开始3");
		if (panel.focusListener != null) {
			panel.focusListener.onItemClick(panel.programGroup,
					"program");
		}			
	}
}
