/*
 * Decodes the reply into VoVideoFavUpdateModels with the client's Gson and delivers it with the
 * request tag. Nothing is cached.
 */
package com.prirofen.tuzi3.data;

import com.prirofen.lib.http.HttpCallback;
import com.prirofen.tuzi3.model.vo.VoVideoFavUpdateModels;

class VideoFavUpdateHandler extends HttpCallback {

	private final TypedCallback callback;
	private final Object requestTag;
	final TuziApiClient repository;

	VideoFavUpdateHandler(TuziApiClient client, TypedCallback callback, Object requestTag) {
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
			// The model is delivered without a status check, so failure statuses arrive through
			// onSuccess.
			VoVideoFavUpdateModels result = this.repository.gson.fromJson(response,
					VoVideoFavUpdateModels.class);
			if (this.callback != null) {
				this.callback.onSuccess(this.requestTag, result);
			}

		} catch (Exception e) {

			// An exception thrown by the callback's onSuccess also ends here and is sent to its
			// onError.
			e.printStackTrace();
			if (this.callback != null) {
				this.callback.onError(new DataException(e));
			}
		}

	}
}
