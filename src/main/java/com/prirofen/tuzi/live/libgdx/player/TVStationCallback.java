/*
 * Handles the station list response for the owner controller. Either outcome clears the loading
 * flag, and success stores the list in stations and shows it through showChannels.
 */
package com.prirofen.tuzi.live.libgdx.player;

import com.prirofen.tuzi.live.data.remote.ApiException;
import com.prirofen.tuzi.live.data.remote.ResultCallback;
import com.prirofen.tuzi.live.model.PageModel;
import com.prirofen.tuzi.live.model.StatusModel;
import com.prirofen.tuzi.live.model.TVStationModel;

class TVStationCallback implements ResultCallback<StatusModel<PageModel<TVStationModel>>> {
	final LivePlayerController owner;

	TVStationCallback(LivePlayerController owner) {
		this.owner = owner;
	}

	@Override
	public void onError(ApiException e) {
		this.owner.loading = false;
	}

	@Override
	public void onSuccess(Object tag, StatusModel<PageModel<TVStationModel>> model) {
		// Cleared first so the flag drops even when the list turns out empty.
		this.owner.loading = false;
		this.owner.stations = model.getData().getList();
		// A null or empty list is still stored in stations but is not shown.
		if (this.owner.stations == null || this.owner.stations.size() <= 0)
			return;
		this.owner.showChannels(this.owner.stations);
	}
}
