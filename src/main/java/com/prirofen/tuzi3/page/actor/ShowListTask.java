/*
 * Runnable that passes false to the info panel, media panel and hint view and true to emptyLabel,
 * the reverse of ShowDetailTask.
 */
package com.prirofen.tuzi3.page.actor;

class ShowListTask implements Runnable {
	
	final ActorDetailView owner;

	ShowListTask(ActorDetailView actorDetailView) {
		owner = actorDetailView;
	}

	public void run() {
		owner.infoPanel.a_(false);
		owner.mediaPanel.a_(false);
		owner.hintView.a_(false);
		owner.emptyLabel.a_(true);
	}
}
