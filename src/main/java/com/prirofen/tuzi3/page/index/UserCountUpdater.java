/*
 * Writes the history and favourite counts from a cache update into the page's badges;
 * onUserInfoUpdated posts it to the render thread.
 */
package com.prirofen.tuzi3.page.index;

import com.prirofen.tuzi3.model.vo.VoUserInfoExtend;

class UserCountUpdater implements Runnable {
	final IndexPage2 page;
	private final VoUserInfoExtend userInfo;

	UserCountUpdater(IndexPage2 indexPage2, VoUserInfoExtend userInfo) {
		page = indexPage2;
		this.userInfo = userInfo;
	}

	@Override
	public void run() {
		page.historyCounter.setCount(userInfo.getHistoryCount() + "");
		page.favoriteCounter.setCount(userInfo.getFavoriteCount() + "");
	}
}
