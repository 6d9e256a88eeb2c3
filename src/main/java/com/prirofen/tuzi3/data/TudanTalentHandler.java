/*
 * Parses the reply with ApiJsonParser.parseTudanTalent and delivers the TudanTalentModel with the
 * request tag. It caches the raw body under cacheKey whenever the parser returns a non-null model.
 */
package com.prirofen.tuzi3.data;

import com.prirofen.lib.http.HttpCallback;
import com.prirofen.tuzi3.model.vo.TudanTalentModel;

class TudanTalentHandler extends HttpCallback {

	private final TypedCallback callback;
	private final String cacheKey;
	private final Object requestTag;
	final TuziApiClient repository;

	TudanTalentHandler(TuziApiClient client, TypedCallback callback, Object requestTag,
			String cacheKey) {
		this.repository = client;
		this.callback = callback;
		this.requestTag = requestTag;
		this.cacheKey = cacheKey;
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
			TudanTalentModel result = ApiJsonParser.parseTudanTalent(response);
			// Delivery comes before caching. A callback that throws therefore prevents the cache
			// write and also triggers onError after onSuccess.
			if (this.callback != null) {
				this.callback.onSuccess(this.requestTag, result);

			}
			// Unlike the status-checked handlers, this caches any non-null model regardless of its
			// content.
			if (result != null) {

				this.repository.cache.put(this.cacheKey, response, 3600);
			}
		} catch (Exception e) {

			e.printStackTrace();
			if (this.callback != null) {
				this.callback.onError(new DataException(e));
			}
		}

	}
}
