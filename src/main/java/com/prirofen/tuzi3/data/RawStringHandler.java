/*
 * Passes the HTTP body to the callback unparsed, with its request tag. Nothing is cached.
 */
package com.prirofen.tuzi3.data;

import com.prirofen.lib.http.HttpCallback;

class RawStringHandler extends HttpCallback {

	private final TypedCallback callback;
	private final Object requestTag;
	final TuziApiClient repository;

	 RawStringHandler(TuziApiClient client, TypedCallback callback, Object requestTag) {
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

		// Only the callback itself can throw here. Its exception is then sent back to the same
		// callback's onError.
		try {
			if (this.callback != null) {
				this.callback.onSuccess(this.requestTag, response);
			}
		} catch (Exception e) {

			e.printStackTrace();
			if (this.callback != null) {
				this.callback.onError(new DataException(e));
			}
		}

	}
}
