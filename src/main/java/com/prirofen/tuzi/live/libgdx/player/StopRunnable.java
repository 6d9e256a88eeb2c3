package com.prirofen.tuzi.live.libgdx.player;

class StopRunnable implements Runnable {
	final LivePlayerController owner;

	StopRunnable(LivePlayerController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Volume down: PlaybackController.release lowers the stream volume.
		this.owner.player.getPlayer().release();
	}
}
