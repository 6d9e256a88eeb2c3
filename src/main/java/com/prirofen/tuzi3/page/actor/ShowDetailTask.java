/*
 * Passes false to emptyLabel and hintView and true to both panels, calls F on the info panel's
 * collect child, then calls refreshMedia.
 */
package com.prirofen.tuzi3.page.actor;

class ShowDetailTask implements Runnable {
	
	final ActorDetailView owner;

	ShowDetailTask(ActorDetailView actorDetailView) {
		owner = actorDetailView;
	}

	public void run() {
		owner.emptyLabel.a_(false);
		owner.infoPanel.a_(true);
		owner.mediaPanel.a_(true);
		owner.hintView.a_(false);
		owner.infoPanel.findActor("collect").F();
		owner.refreshMedia();
	}
}
