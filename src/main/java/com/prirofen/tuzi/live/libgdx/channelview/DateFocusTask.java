/*
 * Last step of slideDateIn's sequence: when a focusListener is set, reports a click on the date
 * panel tagged "time".
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import com.prirofen.lib.log.Logger;

class DateFocusTask implements Runnable {
	final ChannelView2 panel;

	DateFocusTask(ChannelView2 panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		Logger.debug("livechannel", "时间开始3");
		if (panel.focusListener != null) 
		{
			panel.focusListener.onItemClick(panel.dateGroup, "time");
		}

		
	}
}
