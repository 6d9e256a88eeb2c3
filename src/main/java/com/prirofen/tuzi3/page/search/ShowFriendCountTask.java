/*
 * Shows the page's keyword label with a count message built from actorOffset; StateUpdateTask
 * posts it for tab 1.
 */
package com.prirofen.tuzi3.page.search;

class ShowFriendCountTask implements Runnable {

	final StateUpdateTask updater;
	ShowFriendCountTask(StateUpdateTask updater){
		this.updater = updater;
	}
	@Override
	public void run() {
		updater.handler.page.keywordLabel.setVisible(true);
		updater.handler.page.setKeywordLabel("共"+updater.handler.page.actorOffset+"个兔友");
	}
	
}
