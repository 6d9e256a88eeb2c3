/*
 * Extracts a single string with ApiJsonParser.parseTudanTalentAvatar and delivers it with the
 * request tag. It caches the raw body under cacheKey when that string is non-empty.
 */
package com.prirofen.tuzi3.data;

import android.text.TextUtils;

import com.prirofen.lib.http.HttpCallback;

class StringPayloadHandler extends HttpCallback {

	private final TypedCallback callback;
	private final String cacheKey;
	private final Object requestTag;
	final TuziApiClient repository;

	 /**
	  * The request tag comes before cacheKey here, the reverse order of the list handlers'
	  * constructors.
	  */
	 StringPayloadHandler(TuziApiClient client, TypedCallback callback, Object requestTag,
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
			String result = ApiJsonParser.parseTudanTalentAvatar(response);
			if (this.callback != null) {
				this.callback.onSuccess(this.requestTag, result);

			}

			// TextUtils.isEmpty treats null and an empty string alike, so neither is cached. This
			// runs after delivery, so a callback that throws skips it.
			if (!TextUtils.isEmpty(result)) {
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
