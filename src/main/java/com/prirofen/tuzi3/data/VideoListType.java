package com.prirofen.tuzi3.data;

import com.google.gson.reflect.TypeToken;
import com.prirofen.tuzi3.model.vo.CoreListVideoModel;
import com.prirofen.tuzi3.model.vo.VideoListModel;

/**
 * A named TypeToken whose getType gives CoreListVideoModel<VideoListModel> for Gson; owner is only
 * stored.
 */
class VideoListType extends TypeToken<CoreListVideoModel<VideoListModel>> {
	final TuziApiClient owner;

	VideoListType(TuziApiClient owner) {
		this.owner = owner;
	}
}
