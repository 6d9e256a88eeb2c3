/*
 * Runs on the Gdx thread after the delayed tab message: records the tab, calls a_(true) on the
 * chosen panel and a_(false) on the others, then gives that panel its privacy flag together with
 * dataLoaded.
 */
package com.prirofen.tuzi3.page.friend;

class FriendTabSwitcher implements Runnable {

	final FriendContent content;
	private final int tab;

	FriendTabSwitcher(FriendContent content, int tab) {
		this.content = content;
		this.tab = tab;
	}

	@Override
	public void run() {
		// Recorded even for tab 0 or unknown values, which leave every panel untouched.
		content.currentTab = tab;
		switch (tab) {
			case 1:
				content.historyPanel.getHistoryPage().a_(true);
				content.friendPanel.getUserCenterPage().a_(false);
				content.favoritePanel.getView().a_(false);
				content.tudanPanel.getPlaylistPage().a_(false);

				content.historyPanel.applyPrivacy(content.hasHistory, content.dataLoaded);
				break;
	
			case 2:
				content.historyPanel.getHistoryPage().a_(false);
				content.friendPanel.getUserCenterPage().a_(false);
				content.favoritePanel.getView().a_(true);
				content.tudanPanel.getPlaylistPage().a_(false);

				content.favoritePanel.applyPrivacy(content.hasFavorite, content.dataLoaded);
				break;
	
			case 3:
				content.historyPanel.getHistoryPage().a_(false);
				content.friendPanel.getUserCenterPage().a_(false);
				content.favoritePanel.getView().a_(false);
				content.tudanPanel.getPlaylistPage().a_(true);

				content.tudanPanel.applyPrivacy(content.hasTudan, content.dataLoaded);
				break;
	
			case 4:
				content.historyPanel.getHistoryPage().a_(false);
				content.favoritePanel.getView().a_(false);
				content.tudanPanel.getPlaylistPage().a_(false);

				content.friendPanel.getUserCenterPage().a_(true);
				// The friend tab has no privacy step; its list is refreshed only once user info
				// has arrived.
				if (content.dataLoaded) {
					content.friendPanel.refreshData();
				}
				break;
		}
	}
}
