/*
 * Shows the page's keyword label with a count message built from mediaOffset; StateUpdateTask
 * posts it for tab 2.
 */
package com.prirofen.tuzi3.page.search;

class ShowActorCountTask implements Runnable {

	final StateUpdateTask updater;
	ShowActorCountTask(StateUpdateTask updater) {
		this.updater = updater;
	}
	@Override
	public void run() {
		updater.handler.page.keywordLabel.setVisible(true);
		updater.handler.page.setKeywordLabel("共"+updater.handler.page.mediaOffset+"个演员");
	}
	
}
