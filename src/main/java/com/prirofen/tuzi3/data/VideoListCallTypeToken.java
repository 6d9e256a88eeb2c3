/*
 * A Gson TypeToken that captures CoreListVideoModel of VideoListModel, so getType returns that
 * parameterised type. The client reference is only stored.
 */
package com.prirofen.tuzi3.data;

import com.google.gson.reflect.TypeToken;
import com.prirofen.tuzi3.model.vo.CoreListVideoModel;
import com.prirofen.tuzi3.model.vo.VideoListModel;

class VideoListCallTypeToken extends
		TypeToken<CoreListVideoModel<VideoListModel>> {
	final TuziApiClient repository;

	 VideoListCallTypeToken(
			TuziApiClient client) {
		this.repository = client;
	}
}
