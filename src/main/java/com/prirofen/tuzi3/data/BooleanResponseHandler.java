/*
 * Follows the same flow as BooleanCheckHandler, but the boolean comes from
 * ApiJsonParser.checkStatusOkPlain. The result is boxed and delivered with the request tag, and
 * nothing is cached.
 */
package com.prirofen.tuzi3.data;

import com.prirofen.lib.http.HttpCallback;

class BooleanResponseHandler extends HttpCallback {

	private final TypedCallback callback;
	private final Object requestTag;
	final TuziApiClient repository;

	 BooleanResponseHandler(TuziApiClient client, TypedCallback callback, Object requestTag) {
		this.repository = client;
		this.callback = callback;
		this.requestTag = requestTag;
	}

	@Override
	public void onError(Exception e) {
		// With a null callback, results and errors are dropped silently. The network exception is
		// wrapped, so the callback gets a DataException here.
		if (this.callback != null) {
			this.callback.onError(new DataException(e));
		}

	}

	@Override
	public void onSuccess(String response) {

		try {
			boolean result = ApiJsonParser.checkStatusOkPlain(response);
			if (this.callback != null) {
				this.callback.onSuccess(this.requestTag, Boolean.valueOf(result));

			}
		} catch (DataException e) {

			e.printStackTrace();
			if (this.callback != null) {
				// The parser's DataException is passed on as is, so its message reaches the callback.
				this.callback.onError(e);
			}
		}

	}
}
