/*
 * When run, calls volumeUp on the inner player reached through the owner's player wrapper.
 */
package com.prirofen.tuzi.live.libgdx.player;

class PauseRunnable implements Runnable {
	final LivePlayerController owner;

	PauseRunnable(LivePlayerController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.player.getPlayer().volumeUp();
	}
}
