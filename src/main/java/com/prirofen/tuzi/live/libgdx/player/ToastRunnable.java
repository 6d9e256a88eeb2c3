package com.prirofen.tuzi.live.libgdx.player;

class ToastRunnable implements Runnable {
	final LiveControlPresenter owner;
	private final String text;

	ToastRunnable(LiveControlPresenter owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	@Override
	public void run() {
		// Sets the captured text on the info bar's number label when run.
		this.owner.controller.getLiveNumberLabel().setText(this.text);
	}
}
