/*
 * Stores the live settings response on the owner controller. Errors are ignored, and a null model
 * or null data leaves the previous liveSetting in place, so the field keeps its last good value.
 */
package com.prirofen.tuzi.live.libgdx.player;

import com.prirofen.tuzi.live.data.remote.ApiException;
import com.prirofen.tuzi.live.data.remote.ResultCallback;
import com.prirofen.tuzi.live.model.LiveSettingModel;
import com.prirofen.tuzi.live.model.StatusModel;

class LiveSettingCallback implements
		ResultCallback<StatusModel<LiveSettingModel>> {
	final LivePlayerController owner;

	LiveSettingCallback(LivePlayerController owner) {
		this.owner = owner;
	}

	@Override
	public void onError(ApiException e) {
	}

	@Override
	public void onSuccess(Object tag, StatusModel<LiveSettingModel> model) {
		if (model == null || model.getData() == null)
			return;
		this.owner.liveSetting = model.getData();
	}
}
