package com.prirofen.tuzi.live.libgdx.player;

class ProgressRunnable implements Runnable {
	final TimerHandler handler;

	ProgressRunnable(TimerHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		// Reads the time text from contextHolder at run time, not at construction.
		this.handler.owner.controller.getSpeedLabel().setText(this.handler.owner.contextHolder.getTimeText());
	}
}
