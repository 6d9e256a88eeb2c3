/*
 * A TimerTask that calls notifyHidden on its ChannelView2 owner, running on the Timer's own
 * thread.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import java.util.TimerTask;

class RefreshTask extends TimerTask {

	final ChannelView2 owner;

	RefreshTask(ChannelView2 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.notifyHidden();
	}

}
