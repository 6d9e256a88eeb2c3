/*
 * Decodes the reply into a list of strings and delivers it with the request tag after any cache
 * write. Every failure is routed to the callback as a DataException.
 */
package com.prirofen.tuzi3.data;

import com.prirofen.lib.http.HttpCallback;

import java.util.ArrayList;

/**
 * Parses a string list with parseStringArray. The raw body is cached only when at least one entry
 * came back.
 */
class StringListHandler extends HttpCallback {

	private final TypedCallback callback;
	private final String cacheKey;
	private final Object requestTag;
	final TuziApiClient repository;

	StringListHandler(TuziApiClient client, TypedCallback callback, String cacheKey,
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
			// The list created here is overwritten at once by the parser's return value. The
			// callback therefore receives whatever the parser returns, null included.
			ArrayList<String> result = new ArrayList<String>();
			 result = ApiJsonParser.parseStringArray(response);

			if (result != null && result.size() > 0) {

				this.repository.cache.put(this.cacheKey, response, 3600);
			}

			if (this.callback != null) {
				this.callback.onSuccess(this.requestTag, result);
			}

		} catch (Exception e) {
			// Exceptions from the parser and from the callback both end here.
			e.printStackTrace();
			if (this.callback != null) {
				this.callback.onError(new DataException(e));
			}
		}

	}
}
