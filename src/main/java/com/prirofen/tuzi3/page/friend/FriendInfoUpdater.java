/*
 * Runs on the Gdx thread after user info arrives: hands the user to the menu, derives the privacy
 * flags, reapplies privacy to the panel of the current tab and finally sets dataLoaded.
 */
package com.prirofen.tuzi3.page.friend;

class FriendInfoUpdater implements Runnable {

	final FriendInfoCallback callback;

	FriendInfoUpdater(FriendInfoCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.content.menu.setUserInfo(callback.content.userInfo);

		// A flag is false only when the status string equals "0"; null or any other value counts
		// as true.
		callback.content.hasHistory = !"0".equals(callback.content.userInfo.getStatushistory());
		callback.content.hasFavorite = !"0".equals(callback.content.userInfo.getStatuscollect());
		callback.content.hasTudan = !"0".equals(callback.content.userInfo.getStatushistory());
		callback.content.hasTudan = true;
		
		// Tabs 0 and 4 get no privacy step here; a tab chosen later receives the flags through
		// FriendTabSwitcher.
		switch (callback.content.currentTab) {
			case 1:
				callback.content.historyPanel.markDirty();
				callback.content.historyPanel.applyPrivacy(callback.content.hasHistory, true);
				break;
			case 2:
				callback.content.favoritePanel.markDirty();
				callback.content.favoritePanel.applyPrivacy(callback.content.hasFavorite, true);
				break;
			case 3:
				callback.content.tudanPanel.markDirty();
				callback.content.tudanPanel.applyPrivacy(callback.content.hasTudan, true);
				break;
		}

		callback.content.dataLoaded = true;
	}
}
