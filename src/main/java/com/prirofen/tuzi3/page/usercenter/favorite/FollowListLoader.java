/*
 * Feeds pages of the follow tab to the paging list, and FriendListPage installs it as the follow
 * list's data factory. Each requestPage call asks getFriendList for list type "2" and binds the
 * reply to a new FollowListResponseHandler for that page index, while showLoading drives the
 * view's loading indicator.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.VoFriendListItemModel;
import com.prirofen.tuzi3.model.vo.VoFriendListModels;

class FollowListLoader implements
PagingDataFactory<VoFriendListItemModel> {

	final FriendListPage page;

	private final String uuid;

	FollowListLoader(FriendListPage listPage, String userUuid) {
		page = listPage;
		this.uuid = userUuid;
	}

	@Override
	public void requestPage(int pageIndex, int pageSize,
			DataCallback<VoFriendListItemModel> listener) {
		// The tag is written to the page before the call, e.g. "follow3" for page 3, so the shared
		// tag names the newest request.
		page.requestTag = "follow" + pageIndex;
		TuziApiClient client = new TuziApiClient();
		TypedCallback<VoFriendListModels> handler = new FollowListResponseHandler(this,
				listener, pageIndex);
		client.getFriendList(uuid, "2", pageIndex, pageSize, handler, page.requestTag);
	}

	@Override
	public void showLoading(boolean show) {
		page.getView().setLoading(show);
	}

}
