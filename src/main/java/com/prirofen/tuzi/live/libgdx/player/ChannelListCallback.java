/*
 * Fills the owner's favoriteChannels from a station list response, then posts a runnable to the UI
 * thread that passes the list to the channel view.
 */
package com.prirofen.tuzi.live.libgdx.player;

import android.app.Activity;

import com.prirofen.tuzi.live.data.remote.ApiException;
import com.prirofen.tuzi.live.data.remote.ResultCallback;
import com.prirofen.tuzi.live.model.PageModel;
import com.prirofen.tuzi.live.model.StatusModel;
import com.prirofen.tuzi.live.model.TVStationModel;

import java.util.ArrayList;

class ChannelListCallback implements
		ResultCallback<StatusModel<PageModel<TVStationModel>>> {
	final LivePlayerController owner;

	ChannelListCallback(LivePlayerController owner) {
		this.owner = owner;
	}

	@Override
	public void onError(ApiException e) {
		e.printStackTrace();
		// On error favoriteChannels becomes an empty list, not null, so the posted runnable still
		// has a list to hand over.
		this.owner.favoriteChannels = new ArrayList<>();
		((Activity) this.owner.liveContext).runOnUiThread(new ErrorListRunnable(this));
	}

	@Override
	public void onSuccess(Object tag, StatusModel<PageModel<TVStationModel>> model) {
		// A null model or null data also yields an empty list.
		if ((model == null) || (model.getData() == null))
			this.owner.favoriteChannels = new ArrayList<>();
		else {
			this.owner.favoriteChannels = model.getData().getList();
		}
		((Activity) this.owner.liveContext).runOnUiThread(new SuccessListRunnable(this));
	}
}
