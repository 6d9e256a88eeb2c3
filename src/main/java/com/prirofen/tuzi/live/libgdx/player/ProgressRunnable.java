package com.prirofen.tuzi.live.libgdx.player;

class ProgressRunnable implements Runnable {
	final TimerHandler handler;

	ProgressRunnable(TimerHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// Reads the speed text from speedMeter at run time, not at construction.
		this.handler.owner.controller.getSpeedLabel().setText(this.handler.owner.speedMeter.getSpeedText());
	}
}
