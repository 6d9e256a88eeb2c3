/*
 * Paging source for the follow list. Each requested page becomes a friend-list API call with type
 * "2", and its result goes through FollowLoadCallback.
 */
package com.prirofen.tuzi3.page.friend.tab;

import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.VoFriendListItemModel;

class FollowLoader implements PagingDataFactory<VoFriendListItemModel> {
	final FriendListPage parent;
	private final String userId;

	FollowLoader(FriendListPage friendlistpage, String userId) {
		this.parent = friendlistpage;
		this.userId = userId;
	}

	@Override
	public void requestPage(int pageIndex, int pageSize,
			DataCallback<VoFriendListItemModel> listener) {
		// Each request overwrites the page's shared sortKey with "follow" plus the index and sends
		// it with the call; for example, page 2 gives "follow2". FansLoader reads the same field.
		parent.sortKey = (new StringBuilder()).append("follow").append(
				pageIndex).toString();
		TuziApiClient client = new TuziApiClient();
		client.requestFriendList(this.userId, "2", pageIndex, pageSize,
				new FollowLoadCallback(this, listener, pageIndex),
				parent.sortKey);
	}

	@Override
	public void showLoading(boolean flag) {

	}
}
