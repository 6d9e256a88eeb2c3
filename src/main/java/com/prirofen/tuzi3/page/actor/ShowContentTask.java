/*
 * Runnable that toggles shadowImage and titleLabel the opposite way to ShowLoadingTask and sets
 * isHidden to true.
 */
package com.prirofen.tuzi3.page.actor;

class ShowContentTask implements Runnable {
	
	final RelativeActorsMediaView owner;

	ShowContentTask(RelativeActorsMediaView mediaView) {
		owner = mediaView;
	}

	public void run() {
		owner.shadowImage.a_(true);
		owner.titleLabel.a_(false);
		owner.isHidden = true;
	}
}
