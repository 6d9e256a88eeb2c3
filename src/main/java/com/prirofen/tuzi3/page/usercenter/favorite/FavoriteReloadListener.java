/*
 * Paging source for the secondary list that requests pages the same way as the primary one. It
 * stores the list's DataCallback and page number on the page and starts a FavoriteLoadThread for
 * the current category. The params map records the category and login state so
 * FavoritePageCallback can drop results that no longer match.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.util.AccountManager;

import java.util.HashMap;

class FavoriteReloadListener implements PagingDataFactory<MediaListModel> {
	final FavoritePage owner;

	FavoriteReloadListener(FavoritePage owner) {
		this.owner = owner;
	}

	@Override
	public void requestPage(int page, int perPageNum, DataCallback<MediaListModel> resultCallback) {
		owner.resultCallback = resultCallback;
		owner.pageIndex = page;
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("category", owner.categoryId);
		params.put("loginStatus", AccountManager.getInstance().initDataStore().isLoggedIn());
		new FavoriteLoadThread(owner, owner.userId, owner.pageIndex, params, owner.categoryId, owner.pageLoadCallback)
				.start();
	}

	@Override
	public void showLoading(boolean show) {
		owner.getView().setHeaderButtonVisible(show);
	}
}
