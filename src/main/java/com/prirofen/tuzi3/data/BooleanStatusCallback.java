/*
 * Reduces an HTTP reply to the boolean from ApiJsonParser.checkStatusIntOkAlt and delivers it with
 * the caller's tag; transport errors and parse DataExceptions go to onError wrapped in a new
 * DataException.
 */
package com.prirofen.tuzi3.data;

import com.prirofen.lib.http.HttpCallback;

class BooleanStatusCallback extends HttpCallback {

	private final TypedCallback callback;
	private final Object tag;
	final TuziApiClient owner;

	BooleanStatusCallback(TuziApiClient owner, TypedCallback callback,
			Object tag) {
		this.owner = owner;
		this.callback = callback;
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
			// Only DataException is caught, so any other exception from parsing leaves onSuccess.
			boolean response = ApiJsonParser.checkStatusIntOkAlt(result);
			if (this.callback != null) {
				this.callback.onSuccess(tag, response);
			}
		} catch (DataException e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onError(new DataException(e));
			}
		}
	}
}
