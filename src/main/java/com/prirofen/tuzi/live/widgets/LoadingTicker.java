/*
 * Runs one step of TuziLiveLoadingView's spin loop and then schedules itself again.
 */
package com.prirofen.tuzi.live.widgets;

class LoadingTicker implements Runnable {


	LoadingTicker(TuziLiveLoadingView aThis) {
	this.view = aThis;
	}
	
	final TuziLiveLoadingView view;
	@Override
	public void run() {
		// Clearing the whole queue first collapses extra posts from setVisibility or attach into a
		// single loop.
		view.handler.removeCallbacksAndMessages(null);
		view.addRotation(10);
		view.handler.postDelayed(view.spinRunnable, 20);
	}

}
