/*
 * Final step of animateLists' program sequence, after ProgramMoveOutTask: reports focus on
 * programGroup, tagged "program", to focusListener when one is set.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import com.prirofen.lib.log.Logger;

class ProgramMoveFocusTask implements Runnable {
	final ChannelView2 panel;

	ProgramMoveFocusTask(ChannelView2 panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		Logger.debug("livechannel", "节目消失3");
		if (panel.focusListener != null) {
			panel.focusListener.onItemFocus(panel.programGroup,
					"program");

		}						
	}
}
