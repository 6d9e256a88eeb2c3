/*
 * Parses the reply into a list of MediaSeriesModel, caches the raw reply text under cacheKey when
 * the list is non-empty, then hands the list with the caller's tag to the TypedCallback.
 */
package com.prirofen.tuzi3.data;

import com.prirofen.lib.http.HttpCallback;
import com.prirofen.tuzi3.model.MediaSeriesModel;

import java.util.ArrayList;

class MediaSeriesCallback extends HttpCallback {

	private final TypedCallback callback;
	private final String cacheKey;
	private final Object tag;
	final TuziApiClient owner;

	MediaSeriesCallback(TuziApiClient owner, TypedCallback callback,
			String cacheKey, Object tag) {
		this.owner = owner;
		this.callback = callback;
		this.cacheKey = cacheKey;
		this.tag = tag;
	}

	@Override
	public void onError(Exception e) {
		if (callback != null) {
			callback.onError(new DataException(e));
		}
	}

	@Override
	public void onSuccess(String result) {
		try {
			ArrayList<MediaSeriesModel> response = ApiJsonParser
					.parseMediaSeries(result);
			// Null or empty lists still reach the callback but are not cached.
			if (response != null && response.size() > 0) {
				this.owner.cache.put(this.cacheKey, result, 3600);
			}

			if (this.callback != null) {
				this.callback.onSuccess(tag, response);
			}
		} catch (Exception e) {
			if (callback != null) {
				callback.onError(new DataException(e));
			}
		}
	}
}
