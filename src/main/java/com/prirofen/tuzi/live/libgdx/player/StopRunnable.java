package com.prirofen.tuzi.live.libgdx.player;

class StopRunnable implements Runnable {
	final LivePlayerController owner;

	StopRunnable(LivePlayerController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Calls release on the instance returned by player.create().
		this.owner.player.create().release();
	}
}
