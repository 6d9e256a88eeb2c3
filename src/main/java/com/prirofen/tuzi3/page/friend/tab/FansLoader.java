/*
 * Paging source for the fans list. Each requested page becomes a friend-list API call with type
 * "3", and its result goes through FansLoadCallback.
 */
package com.prirofen.tuzi3.page.friend.tab;

import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.VoFriendListItemModel;

class FansLoader implements PagingDataFactory<VoFriendListItemModel> {
	final FriendListPage parent;
	private final String userId;

	FansLoader(FriendListPage friendlistpage, String userId) {
		this.parent = friendlistpage;
		this.userId = userId;
	}

	@Override
	public void requestPage(int pageIndex, int pageSize,
			DataCallback<VoFriendListItemModel> listener) {
		// A new client is created for each page. The sort key sent is whatever the page currently
		// holds; FollowLoader writes that key, so a fans request reuses the key of the last follow
		// page requested.
		TuziApiClient client = new TuziApiClient();
		client.requestFriendList(userId, "3", pageIndex, pageSize,
				new FansLoadCallback(this, listener, pageIndex),
				parent.sortKey);
	}

	@Override
	public void showLoading(boolean flag) {
		// The header button visibility is changed through a posted FansStateUpdater rather than
		// directly from the loader.
		com.badlogic.gdx.Gdx.app
				.postRunnable(new FansStateUpdater(this, flag));
	}
}
