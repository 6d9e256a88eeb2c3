/*
 * Extracts a string with ApiJsonParser.parseRelationshipStatus and delivers it with the request
 * tag, caching nothing. Network and parse failures reach the callback's onError wrapped in a
 * DataException.
 */
package com.prirofen.tuzi3.data;

import com.prirofen.lib.http.HttpCallback;

class TextResponseHandler extends HttpCallback {

	private final TypedCallback callback;
	private final Object requestTag;
	final TuziApiClient repository;

	 TextResponseHandler(TuziApiClient client, TypedCallback callback, Object requestTag) {
		this.repository = client;
		this.callback = callback;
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
			// The parsed value is delivered unchanged, with no emptiness check.
			String result = ApiJsonParser.parseRelationshipStatus(response);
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
