/*
 * Posted after a failed channel-list request; on the UI thread it passes the owner's
 * favoriteChannels to the channel view, if any.
 */
package com.prirofen.tuzi.live.libgdx.player;

class ErrorListRunnable implements Runnable {
	final ChannelListCallback owner;

	ErrorListRunnable(ChannelListCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (this.owner.owner.channelViewController != null) {
			this.owner.owner.channelViewController.setFavoriteChannels(this.owner.owner.favoriteChannels);
		}
	}
}
