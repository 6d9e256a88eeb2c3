/*
 * Decodes the reply into VoUserInfoExtendDataModel with the client's Gson and hands it, with the
 * request tag, to the callback without caching. Failures become a DataException passed to onError.
 */
package com.prirofen.tuzi3.data;

import com.prirofen.lib.http.HttpCallback;
import com.prirofen.tuzi3.model.vo.VoUserInfoExtendDataModel;

class UserInfoExtendHandler extends HttpCallback {

	private final TypedCallback callback;
	private final Object requestTag;
	final TuziApiClient repository;

	UserInfoExtendHandler(TuziApiClient client, TypedCallback callback, Object requestTag) {
		this.repository = client;
		this.callback = callback;
		this.requestTag = requestTag;
	}

	@Override
	public void onError(Exception e) {
		if (callback != null) {
			callback.onError(new DataException(e));
		}
	}

	@Override
	public void onSuccess(String response) {
		try {
			// No status check is made, so a reply with any status, or a null model, reaches
			// onSuccess.
			VoUserInfoExtendDataModel result = repository.gson.fromJson(response,
					VoUserInfoExtendDataModel.class);
			if (callback != null) {
				callback.onSuccess(requestTag, result);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onError(new DataException(e));
			}
		}
	}
}
