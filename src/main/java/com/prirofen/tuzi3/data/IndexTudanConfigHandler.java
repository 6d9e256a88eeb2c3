/*
 * Parses the reply into a list of IndexTudanConfig and delivers it with the request tag. It then
 * stores the raw body under cacheKey, but only when the list is non-empty.
 */
package com.prirofen.tuzi3.data;

import com.prirofen.lib.http.HttpCallback;
import com.prirofen.tuzi3.model.vo.IndexTudanConfig;

import java.util.ArrayList;

class IndexTudanConfigHandler extends HttpCallback {

	private final TypedCallback callback;
	private final Object requestTag;
	final TuziApiClient repository;
	private final String cacheKey;

	IndexTudanConfigHandler(TuziApiClient client, TypedCallback callback,
			Object requestTag, String cacheKey) {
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
			ArrayList<IndexTudanConfig> result = ApiJsonParser.parseIndexTudanConfigs(response);
			// The callback runs before the cache write. An exception thrown inside it therefore
			// skips caching and is also reported through onError.
			if (this.callback != null) {
				this.callback.onSuccess(this.requestTag, result);
			}

			// A null list or an empty one is not cached. For example, a body that parses to zero
			// entries leaves the cache untouched.
			if (result != null && result.size() > 0) {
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
