/*
 * Decodes, caches and delivers as VideoListHandler does, with a VideoListRetryTypeToken supplying
 * the CoreListVideoModel of VideoListModel type. The raw body is cached under cacheKey when the
 * status is 200, and the model then goes to the callback.
 */
package com.prirofen.tuzi3.data;

import com.prirofen.lib.http.HttpCallback;
import com.prirofen.tuzi3.model.vo.CoreListVideoModel;
import com.prirofen.tuzi3.model.vo.VideoListModel;

import java.lang.reflect.Type;

class VideoListRetryHandler extends HttpCallback {

	private final TypedCallback callback;
	private final String cacheKey;
	private final Object requestTag;
	final TuziApiClient repository;

	VideoListRetryHandler(TuziApiClient client, TypedCallback callback,
			String cacheKey, Object requestTag) {
		this.repository = client;
		this.callback = callback;
		this.cacheKey = cacheKey;
		this.requestTag = requestTag;
	}

	@Override
	public void onError(Exception e) {
		if (this.callback != null) {
			this.callback.onError(new DataException(e));
		}

	}

	@Override
	public void onSuccess(String response) {

		try {
			// The token subclass is what carries the generic argument to Gson.
			Type type = new VideoListRetryTypeToken(this).getType();
			CoreListVideoModel<VideoListModel> result = (CoreListVideoModel) this.repository.gson
					.fromJson(response, type);
			// For example, status 200 stores the body before delivery. Any other status, or a null
			// model, is delivered without caching.
			if (result != null && 200 == result.getStatus()) {

				this.repository.cache.put(this.cacheKey, response, 3600);
			}

			if (this.callback != null) {
				this.callback.onSuccess(this.requestTag, result);

			}
		} catch (Exception e) {

			// A parse or callback failure here is logged and passed to the callback's onError.
			e.printStackTrace();
			if (this.callback != null) {
				this.callback.onError(new DataException(e));
			}
		}

	}
}
