/*
 * Captures CoreListVideoModel of VideoListModel for Gson on behalf of VideoListRetryHandler. The
 * parent reference does not affect the type returned.
 */
package com.prirofen.tuzi3.data;

import com.google.gson.reflect.TypeToken;
import com.prirofen.tuzi3.model.vo.CoreListVideoModel;
import com.prirofen.tuzi3.model.vo.VideoListModel;

class VideoListRetryTypeToken extends
		TypeToken<CoreListVideoModel<VideoListModel>> {
	final VideoListRetryHandler parent;

	 VideoListRetryTypeToken(VideoListRetryHandler parent) {
		this.parent = parent;
	}
}
