/*
 * A Gson TypeToken for CoreListVideoModel of VideoListModel, used by VideoListCachedHandler. The
 * client reference does not affect getType.
 */
package com.prirofen.tuzi3.data;

import com.google.gson.reflect.TypeToken;
import com.prirofen.tuzi3.model.vo.CoreListVideoModel;
import com.prirofen.tuzi3.model.vo.VideoListModel;

class VideoListTypeToken extends TypeToken<CoreListVideoModel<VideoListModel>> {
	final TuziApiClient repository;

	VideoListTypeToken(TuziApiClient client) {
		this.repository = client;
	}
}
