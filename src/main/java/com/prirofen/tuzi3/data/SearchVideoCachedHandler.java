/*
 * Gson turns the body into VoSearchVideoModels, and a 200 status causes the raw body to be cached
 * under cacheKey. The model is then delivered with the request tag, the same behaviour as
 * SearchVideoCacheHandler.
 */
package com.prirofen.tuzi3.data;

import com.prirofen.lib.http.HttpCallback;
import com.prirofen.tuzi3.model.vo.VoSearchVideoModels;

class SearchVideoCachedHandler extends HttpCallback {

	private final TypedCallback callback;
	private final Object requestTag;
	final TuziApiClient repository;
	private final String cacheKey;

	SearchVideoCachedHandler(TuziApiClient client, TypedCallback callback,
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
			VoSearchVideoModels result = this.repository.gson.fromJson(response,
					VoSearchVideoModels.class);
			// A null model skips caching and is still handed to the callback as null.
			if (result != null && 200 == result.getStatus()) {

				this.repository.cache.put(this.cacheKey, response, 3600);
			}

			// This runs after the cache write, so an exception from the callback does not undo the
			// stored entry.
			if (this.callback != null) {
				this.callback.onSuccess(this.requestTag, result);

			}
		} catch (Exception e) {

			e.printStackTrace();
			if (this.callback != null) {
				this.callback.onError(new DataException(e));
			}
		}

	}
}
