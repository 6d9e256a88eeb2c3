package com.prirofen.tuzi.live.libgdx.player;

class VolumeDownRunnable implements Runnable {
	final LivePlayerController owner;

	VolumeDownRunnable(LivePlayerController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.player.getPlayer().volumeDown();
	}
}
