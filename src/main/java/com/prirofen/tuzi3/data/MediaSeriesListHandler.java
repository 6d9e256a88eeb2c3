/*
 * Parses the reply into MediaSeriesModel items and caches the raw body under cacheKey when at
 * least one item came back. It then delivers the list with the request tag.
 */
package com.prirofen.tuzi3.data;

import com.prirofen.lib.http.HttpCallback;
import com.prirofen.tuzi3.model.MediaSeriesModel;

import java.util.ArrayList;

class MediaSeriesListHandler extends HttpCallback {

	private final TypedCallback callback;
	private final String cacheKey;
	private final Object requestTag;
	final TuziApiClient repository;

	 MediaSeriesListHandler(TuziApiClient client, TypedCallback callback, String cacheKey,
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
			ArrayList<MediaSeriesModel> result = ApiJsonParser.parseMediaSeries(response);
			// Caching comes before delivery, so the body is stored even if the callback then
			// throws.
			if (result != null && result.size() > 0) {
				this.repository.cache.put(this.cacheKey, response, 3600);
			}

			if (this.callback != null) {
				this.callback.onSuccess(this.requestTag, result);
			}

		} catch (Exception e) {

			// Errors here are not printed; they are only forwarded, wrapped in a DataException.
			if (this.callback != null) {
				this.callback.onError(new DataException(e));
			}
		}

	}
}
