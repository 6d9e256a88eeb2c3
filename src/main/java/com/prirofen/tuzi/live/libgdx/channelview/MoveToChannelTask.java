/*
 * When run, logs and scrolls the item container of the ChannelView2's date controller to the
 * stored index, passing false where ChannelSelectTask passes true.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import com.prirofen.lib.log.Logger;

class MoveToChannelTask implements Runnable {
	final ChannelView2 channelView2;
	private final int channelIndex;

	MoveToChannelTask(final ChannelView2 channelView2, int channelIndex) {
		this.channelView2=channelView2;
		this.channelIndex = channelIndex;
	}

	public void run() {
		Logger.log("alex.log", "program move to move time list..........");
		this.channelView2.dateController.getItemContainer().moveToIndex(this.channelIndex, false);
	}
}
