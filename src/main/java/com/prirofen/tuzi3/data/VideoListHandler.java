/*
 * Decodes a video-list reply into CoreListVideoModel of VideoListModel, with a
 * VideoListRequestTypeToken supplying the generic type. It caches the raw body under cacheKey on
 * status 200, then delivers the model with the request tag.
 */
package com.prirofen.tuzi3.data;

import com.prirofen.lib.http.HttpCallback;
import com.prirofen.tuzi3.model.vo.CoreListVideoModel;
import com.prirofen.tuzi3.model.vo.VideoListModel;

import java.lang.reflect.Type;

class VideoListHandler extends HttpCallback {

	private final TypedCallback callback;
	private final String cacheKey;
	private final Object requestTag;
	final TuziApiClient repository;

	VideoListHandler(TuziApiClient client, TypedCallback callback, String cacheKey,
			Object requestTag) {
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
			// A new token is built for every reply. It holds this handler only as a reference and
			// yields the same type each time.
			Type type = new VideoListRequestTypeToken(this).getType();
			CoreListVideoModel<VideoListModel> result = (CoreListVideoModel) this.repository.gson
					.fromJson(response, type);
			if (result != null && 200 == result.getStatus()) {

				this.repository.cache.put(this.cacheKey, response, 3600);
			}

			if (this.callback != null) {
				this.callback.onSuccess(this.requestTag, result);

			}
		} catch (Exception e) {
			// Failures are forwarded without being printed.
			if (this.callback != null) {
				this.callback.onError(new DataException(e));

			}
		}

	}
}
