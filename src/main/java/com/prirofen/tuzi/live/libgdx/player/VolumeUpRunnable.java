package com.prirofen.tuzi.live.libgdx.player;

class VolumeUpRunnable implements Runnable {
	final LivePlayerController owner;

	VolumeUpRunnable(LivePlayerController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.player.getPlayer().volumeUp();
	}
}
