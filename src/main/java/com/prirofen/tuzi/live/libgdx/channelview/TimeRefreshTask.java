/*
 * When run, calls onDetached on the ChannelView2 only while its date list is visible, then calls
 * animateLists in either case.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

class TimeRefreshTask implements Runnable {
	final ChannelView2 channelView2;

	TimeRefreshTask(final ChannelView2 channelView2) {
		this.channelView2=channelView2;
	}

	@Override
	public void run() {
		if (this.channelView2.dateController.getDateList().isVisible()) {
			this.channelView2.onDetached();
		}
		this.channelView2.animateLists();
	}
}
