/*
 * Reverse of ShowContentTask: toggles shadowImage and titleLabel back and clears isHidden.
 */
package com.prirofen.tuzi3.page.actor;

class ShowLoadingTask implements Runnable {
	
	final RelativeActorsMediaView owner;

	ShowLoadingTask(RelativeActorsMediaView mediaView) {
		owner = mediaView;
	}

	public void run() {
		owner.shadowImage.a_(false);
		owner.titleLabel.a_(true);
		owner.isHidden = false;
	}
}
