/*
 * Turns an HTTP reply into a boolean with ApiJsonParser.checkStatusOkFlag and hands it, with the
 * request tag, to the typed callback. Network failures and parse failures both reach the
 * callback's onError as a DataException.
 */
package com.prirofen.tuzi3.data;

import com.prirofen.lib.http.HttpCallback;

class BooleanCheckHandler extends HttpCallback {

	private final TypedCallback callback;
	private final Object requestTag;
	final TuziApiClient repository;

	BooleanCheckHandler(TuziApiClient client, TypedCallback callback, Object requestTag) {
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
			boolean result = ApiJsonParser.checkStatusOkFlag(response);
			if (this.callback != null) {
				this.callback.onSuccess(this.requestTag, Boolean.valueOf(result));
			}
		} catch (DataException e) {
			e.printStackTrace();
			if (this.callback != null) {
				// The parser's DataException becomes the cause of a new DataException here.
				this.callback.onError(new DataException(e));
			}
		}

	}
}
