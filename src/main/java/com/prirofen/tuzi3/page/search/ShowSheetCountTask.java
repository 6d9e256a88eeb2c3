/*
 * Shows the page's keyword label with a count message built from tudanOffset; StateUpdateTask
 * posts it for tab 3.
 */
package com.prirofen.tuzi3.page.search;

class ShowSheetCountTask implements Runnable {

	final StateUpdateTask updater;
	ShowSheetCountTask(StateUpdateTask updater) {
		this.updater = updater;
	}
	@Override
	public void run() {
		updater.handler.page.keywordLabel.setVisible(true);
		updater.handler.page.setKeywordLabel("共"+updater.handler.page.tudanOffset+"部片单");
	}
	
}
