package com.prirofen.tuzi.live.libgdx.player;

class RefreshRunnable implements Runnable {
	final LivePlayerController owner;

	RefreshRunnable(LivePlayerController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Reads stations when run, so it uses the newest stored list.
		this.owner.channelViewController.setLiveChannels(this.owner.stations);
	}
}
