/*
 * Runnable posted on the view's Handler; each run calls QRRotateView.updateDirection to advance
 * one rotation step.
 */
package com.prirofen.tvplayer.ui;

class DirectionUpdater implements Runnable {
	 final QRRotateView rotateView;
    DirectionUpdater(QRRotateView rotateView) {
        this.rotateView = rotateView;
    }
    @Override
    public void run() {
    	 rotateView.updateDirection();
    }
}
