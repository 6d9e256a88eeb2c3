/*
 * Receives the category list response for a LivePlayerController. On success it stores the list in
 * the owner's categories and, when a channel view controller exists, hands it over on the Android
 * UI thread via CategoryRunnable. On failure with no categories yet, it falls back to loading
 * channels.
 */
package com.prirofen.tuzi.live.libgdx.player;

import android.app.Activity;

import com.prirofen.tuzi.live.data.remote.ApiException;
import com.prirofen.tuzi.live.data.remote.ResultCallback;
import com.prirofen.tuzi.live.model.LiveCategoryModel;
import com.prirofen.tuzi.live.model.PageModel;
import com.prirofen.tuzi.live.model.StatusModel;

class CategoryCallback implements
		ResultCallback<StatusModel<PageModel<LiveCategoryModel>>> {
	final LivePlayerController owner;

	CategoryCallback(LivePlayerController owner) {
		this.owner = owner;
	}

	@Override
	public void onError(ApiException e) {
		e.printStackTrace();

		if ((this.owner.categories == null)
				|| (this.owner.categories.size() <= 0))
			this.owner.loadChannelsForCategory();
	}

	@Override
	public void onSuccess(Object tag, StatusModel<PageModel<LiveCategoryModel>> model) {
		if ((model != null) && (model.getData() != null)) {
			this.owner.categories = model.getData().getList();
			if (this.owner.channelViewController != null)
				((Activity) this.owner.liveContext).runOnUiThread(new CategoryRunnable(this));
		}
	}
}
