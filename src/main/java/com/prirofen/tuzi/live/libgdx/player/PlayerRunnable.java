/*
 * Resizes the owner's player to the width and height of the captured ScaleInfo, reading them when
 * run.
 */
package com.prirofen.tuzi.live.libgdx.player;

import com.prirofen.tuzi.live.util.ScaleInfo;

class PlayerRunnable implements Runnable {
	final LivePlayerController owner;
	private final ScaleInfo page;

	PlayerRunnable(LivePlayerController owner, ScaleInfo page) {
		this.owner = owner;
		this.page = page;
	}

	@Override
	public void run() {
		this.owner.player.setSize(this.page.getWidth(), this.page.getHeight());
	}
}
