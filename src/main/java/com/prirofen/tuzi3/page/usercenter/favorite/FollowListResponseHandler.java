/*
 * Handles the reply to one follow-list page request. With status 200 it stores the total on the
 * follow adapter, gives the rows to the paging callback and posts a FollowListUpdateRunnable to
 * the libGDX render thread; a null reply, any other status or an error marks that page as failed.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.badlogic.gdx.Gdx;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.VoFriendListModels;

class FollowListResponseHandler implements TypedCallback<VoFriendListModels> {
	final FollowListLoader loader;
	private final DataCallback listener;
	private final int page;

	FollowListResponseHandler(FollowListLoader followListLoader,
			DataCallback listener, int pageIndex) {
		loader = followListLoader;
		this.listener = listener;
		page = pageIndex;
	}

	@Override
	public void onError(DataException dataException) {
		listener.onDataObtainedFailed(page);
		// Only the error path also hides the header.
		loader.page.getView().setHeaderVisible(false);
	}

	@Override
	public void onSuccess(Object requestTag, VoFriendListModels response) {
		if (response != null && response.getStatus() == 200) {

			loader.page.followList.setCount(response.getData().getTotal());
			listener.onDataObtained(page, response.getData().getList());
			Gdx.app.postRunnable(new FollowListUpdateRunnable(this, response));
		} else {
			listener.onDataObtainedFailed(page);
		}
	}
}
