/*
 * Receives one page of fans from the API and forwards it to the paging list's DataCallback, tagged
 * with the page index it was requested for.
 */
package com.prirofen.tuzi3.page.friend.tab;

import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.VoFriendListModels;

class FansLoadCallback implements TypedCallback<VoFriendListModels> {
	final FansLoader loader;
	private final DataCallback listener;
	private final int pageIndex;

	FansLoadCallback(FansLoader fansloader,
			DataCallback scrollloadlistener, int i) {
		this.loader = fansloader;
		this.listener = scrollloadlistener;
		pageIndex = i;
	}

	@Override
	public void onError(DataException error) {
		listener.onDataObtainedFailed(pageIndex);
	}

	@Override
	public void onSuccess(Object tag,
			VoFriendListModels vofriendlistmodels) {
		// A null body or any status other than 200 counts as a failed page, the same as onError.
		if (vofriendlistmodels == null
				|| vofriendlistmodels.getStatus() != 200) {
			listener.onDataObtainedFailed(pageIndex);
			return;
		} else {
			// The adapter count takes the server total, not the page length, before the page rows
			// are delivered. The header text is then updated on the libGDX thread.
			loader.parent.fansAdapter.setCount(vofriendlistmodels.getData().getTotal());
			listener.onDataObtained(pageIndex, vofriendlistmodels.getData().getList());
			com.badlogic.gdx.Gdx.app.postRunnable(new FansCountUpdater(this,
					vofriendlistmodels));
			return;
		}
	}
}
