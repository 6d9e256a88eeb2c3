package com.prirofen.tuzi.live.libgdx.player;

class PauseRunnable implements Runnable {
	final LivePlayerController owner;

	PauseRunnable(LivePlayerController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Calls stop on the instance returned by player.create().
		this.owner.player.create().stop();
	}
}
