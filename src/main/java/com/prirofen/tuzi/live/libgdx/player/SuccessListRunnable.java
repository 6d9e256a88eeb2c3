/*
 * Posted after a channel-list reply; on the UI thread it passes favoriteChannels to the channel
 * view, skipping when there is none.
 */
package com.prirofen.tuzi.live.libgdx.player;

class SuccessListRunnable implements Runnable {
	final ChannelListCallback owner;

	SuccessListRunnable(ChannelListCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (this.owner.owner.channelViewController != null) {
			this.owner.owner.channelViewController.setFavoriteChannels(this.owner.owner.favoriteChannels);
		}
	}
}
