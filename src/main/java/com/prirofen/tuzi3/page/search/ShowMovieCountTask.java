/*
 * Shows the page's keyword label with a count message built from friendOffset; StateUpdateTask
 * posts it for tab 0.
 */
package com.prirofen.tuzi3.page.search;

class ShowMovieCountTask implements Runnable {

	final StateUpdateTask updater;
	ShowMovieCountTask(StateUpdateTask updater) {
		this.updater = updater;
	}
	@Override
	public void run() {
		updater.handler.page.keywordLabel.setVisible(true);
		updater.handler.page.setKeywordLabel("共"+updater.handler.page.friendOffset+"部影片");
	}
	
}
