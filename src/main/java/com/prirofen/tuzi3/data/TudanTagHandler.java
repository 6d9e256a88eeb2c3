/*
 * Decodes the reply into VoTudanTagModels with the client's Gson and caches the raw body under
 * cacheKey when the status is 200. It then passes the model and the request tag to the callback.
 */
package com.prirofen.tuzi3.data;

import com.prirofen.lib.http.HttpCallback;
import com.prirofen.tuzi3.model.vo.VoTudanTagModels;

class TudanTagHandler extends HttpCallback {

	private final TypedCallback callback;
	private final String cacheKey;
	private final Object requestTag;
	final TuziApiClient repository;

	TudanTagHandler(TuziApiClient client, TypedCallback callback, String cacheKey,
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
			VoTudanTagModels result = this.repository.gson.fromJson(response,
					VoTudanTagModels.class);
			// Only status 200 is stored. A null model or any other status skips the put but is
			// still delivered.
			if (result != null && 200 == result.getStatus()) {

				this.repository.cache.put(this.cacheKey, response, 3600);
			}

			if (this.callback != null) {
				this.callback.onSuccess(this.requestTag, result);

			}
		} catch (Exception e) {

			// Exceptions from Gson and from the callback are handled alike.
			e.printStackTrace();
			if (this.callback != null) {
				this.callback.onError(new DataException(e));
			}
		}

	}
}
