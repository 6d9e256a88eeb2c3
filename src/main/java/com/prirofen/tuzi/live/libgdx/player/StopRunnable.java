/*
 * When run, calls volumeDown on the inner player reached through the owner's player wrapper.
 */
package com.prirofen.tuzi.live.libgdx.player;

class StopRunnable implements Runnable {
	final LivePlayerController owner;

	StopRunnable(LivePlayerController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.player.getPlayer().volumeDown();
	}
}
