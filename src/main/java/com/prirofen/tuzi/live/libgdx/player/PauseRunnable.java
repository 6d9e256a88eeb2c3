package com.prirofen.tuzi.live.libgdx.player;

class PauseRunnable implements Runnable {
	final LivePlayerController owner;

	PauseRunnable(LivePlayerController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Volume up: PlaybackController.reset raises the stream volume.
		this.owner.player.getPlayer().reset();
	}
}
