/*
 * Receives one page of followed users from the API and forwards it to the paging list's
 * DataCallback, tagged with the page index it was requested for.
 */
package com.prirofen.tuzi3.page.friend.tab;

import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.VoFriendListModels;

class FollowLoadCallback implements TypedCallback<VoFriendListModels> {
	final FollowLoader loader;
	private final DataCallback listener;
	private final int pageIndex;

	FollowLoadCallback(FollowLoader followloader,
			DataCallback scrollloadlistener, int i) {
		loader = followloader;
		listener = scrollloadlistener;
		pageIndex = i;

	}

	@Override
	public void onError(DataException e) {
		listener.onDataObtainedFailed(pageIndex);
		// Unlike the fans callback, a transport error also hides the list header.
		loader.parent.getUserCenterPage().setHeaderVisible(false);
	}

	@Override
	public void onSuccess(Object obj,
			VoFriendListModels vofriendlistmodels) {
		// A null body or any status other than 200 counts as a failed page, but the header stays
		// as it was.
		if (vofriendlistmodels == null
				|| vofriendlistmodels.getStatus() != 200) {
			listener.onDataObtainedFailed(pageIndex);
			return;
		} else {
			// The adapter count takes the server total before the rows are delivered. The header
			// text is then posted to the libGDX thread.
			loader.parent.followAdapter.setCount(vofriendlistmodels.getData().getTotal());
			listener.onDataObtained(pageIndex, vofriendlistmodels.getData().getList());
			com.badlogic.gdx.Gdx.app.postRunnable(new FollowCountUpdater(
							this, vofriendlistmodels));
			return;
		}
	}
}
