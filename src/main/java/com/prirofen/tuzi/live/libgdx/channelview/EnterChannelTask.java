/*
 * Posted by b on right in the station column: enables program focus, sets state 131, hides the
 * arrow, slides programs in, then calls showAt(channelIndex).
 */
package com.prirofen.tuzi.live.libgdx.channelview;

class EnterChannelTask implements Runnable {
	final ChannelView2 panel;

	EnterChannelTask(ChannelView2 panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.active = true;
		panel.programFocusEnabled = true;
		panel.setState(131);
		panel.setArrowVisible(false);
		panel.slideProgramIn();
		panel.panelCallback.showAt(panel.channelIndex);
	}
}
