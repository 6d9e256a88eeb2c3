/*
 * Feeds pages of the fans tab, and FriendListPage sets it as the fans list's data factory in
 * loadFans. Each requestPage call asks getFriendList for list type "3" and hands the reply to a
 * new FriendListResponseHandler for that page index; showLoading drives the view's loading
 * indicator.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.VoFriendListItemModel;
import com.prirofen.tuzi3.model.vo.VoFriendListModels;

class FriendListLoader implements
PagingDataFactory<VoFriendListItemModel> {
	final FriendListPage page;

	private final String uuid;

	FriendListLoader(FriendListPage listPage, String uuid) {
		page = listPage;
		this.uuid = uuid;
	}

	@Override
	public void requestPage(int pageIndex, int pageSize,
			DataCallback<VoFriendListItemModel> listener) {
		// This overwrites the tag it shares with the follow loader, e.g. "fun1" for page 1.
		page.requestTag = "fun" + pageIndex;
		TuziApiClient client = new TuziApiClient();
		TypedCallback<VoFriendListModels> handler = new FriendListResponseHandler(this, listener,
				pageIndex);
		client.getFriendList(uuid, "3", pageIndex, pageSize, handler, page.requestTag);
	}

	@Override
	public void showLoading(boolean show) {
		page.getView().setLoading(show);
	}
}
