/*
 * Handles the reply to one fans-list page request from FriendListLoader. With status 200 it stores
 * the total on the fans adapter, gives the rows to the paging callback and posts a
 * FriendListUpdateRunnable carrying the page index to the render thread. A null reply, any other
 * status or an error marks that page as failed.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.badlogic.gdx.Gdx;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.VoFriendListModels;

class FriendListResponseHandler implements TypedCallback<VoFriendListModels> {
	final FriendListLoader loader;
	private final DataCallback listener;
	private final int page;

	FriendListResponseHandler(FriendListLoader friendListLoader,
			DataCallback listener, int pageIndex) {
		loader = friendListLoader;
		this.listener = listener;
		page = pageIndex;
	}

	@Override
	public void onError(DataException dataException) {
		listener.onDataObtainedFailed(page);
	}

	@Override
	public void onSuccess(Object requestTag, VoFriendListModels response) {
		if (response != null && response.getStatus() == 200){
			loader.page.fansList.setCount(response.getData().getTotal());

			listener.onDataObtained(page, response.getData().getList());
			Gdx.app.postRunnable(new FriendListUpdateRunnable(this, page, response));
		} else {
			listener.onDataObtainedFailed(page);
		}
	}
}
