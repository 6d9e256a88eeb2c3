/*
 * Captures the parameterised type CoreListVideoModel of VideoListModel for Gson. Subclassing is
 * what lets getType see the generic argument.
 */
package com.prirofen.tuzi3.data;

import com.google.gson.reflect.TypeToken;
import com.prirofen.tuzi3.model.vo.CoreListVideoModel;
import com.prirofen.tuzi3.model.vo.VideoListModel;

class VideoListFetchTypeToken extends
		TypeToken<CoreListVideoModel<VideoListModel>> {
	final TuziApiClient repository;

	VideoListFetchTypeToken(TuziApiClient client) {
		this.repository = client;
	}
}
