/*
 * Runnable that toggles the view's shadowImage and titleLabel, then calls F on the parent's child
 * named collect.
 */
package com.prirofen.tuzi3.page.actor;

class CollectTask implements Runnable {
	
	final RelativeActorsMediaView owner;

	CollectTask(RelativeActorsMediaView mediaView) {
		owner = mediaView;
	}

	public void run() {
		owner.shadowImage.a_(false);
		owner.titleLabel.a_(true);
		owner.getParent().findActor("collect").F();
	}
}
