package com.prirofen.tuzi.live.libgdx.player;

import java.util.TimerTask;

class HideTimerTask extends TimerTask {
	final LivePlayerController owner;

	HideTimerTask(LivePlayerController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Runs on the java.util.Timer thread and only sends message 1 (progress) to controlHandler.
		this.owner.controlHandler.sendMessage(this.owner.controlHandler.obtainMessage(1));
	}
}
