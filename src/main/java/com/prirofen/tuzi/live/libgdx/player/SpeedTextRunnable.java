package com.prirofen.tuzi.live.libgdx.player;

class SpeedTextRunnable implements Runnable {
	final TimerHandler handler;

	SpeedTextRunnable(TimerHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// Reads the speed text from speedMeter at run time, not at construction.
		this.handler.owner.controller.getSpeedLabel().setText(this.handler.owner.speedMeter.getSpeedText());
	}
}
