/*
 * Decodes the reply into CoreListVideoModel of VideoListModel, using a VideoListTypeToken to give
 * Gson the full generic type. It caches the raw body under cacheKey on status 200, then delivers
 * the model with the request tag.
 */
package com.prirofen.tuzi3.data;

import com.prirofen.lib.http.HttpCallback;
import com.prirofen.tuzi3.model.vo.CoreListVideoModel;
import com.prirofen.tuzi3.model.vo.VideoListModel;

import java.lang.reflect.Type;

class VideoListCachedHandler extends HttpCallback {

	private final TypedCallback callback;
	private final String cacheKey;
	private final Object requestTag;
	final TuziApiClient repository;

	 VideoListCachedHandler(TuziApiClient client, TypedCallback callback,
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
			// The TypeToken subclass carries the generic argument. With only the raw class, Gson
			// would decode the list elements as generic maps rather than VideoListModel.
			Type type = new VideoListTypeToken(repository).getType();
			// The raw-type cast is unchecked, but Gson has already built the object from the full
			// parameterised type.
			CoreListVideoModel<VideoListModel> result = (CoreListVideoModel) repository.gson
					.fromJson(response, type);
			if (result != null && 200 == result.getStatus()) {
				repository.cache.put(this.cacheKey, response, 3600);
			}
			if (this.callback != null) {
				this.callback.onSuccess(this.requestTag, result);
			}
		} catch (Exception e) {
			// A failure here is logged and passed to the callback's onError.
			e.printStackTrace();
			if (this.callback != null) {
				this.callback.onError(new DataException(e));
			}
		}
	}
}
