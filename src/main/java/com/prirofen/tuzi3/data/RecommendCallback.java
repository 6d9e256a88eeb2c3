/*
 * Deserializes the reply with the owner's Gson into Tuzi3CommonRecommendModel and caches the raw
 * reply text under cacheKey with lifetime 3600 when its status is 200. It then passes the model
 * with the caller's tag to the TypedCallback.
 */
package com.prirofen.tuzi3.data;

import com.prirofen.lib.http.HttpCallback;
import com.prirofen.tuzi3.model.vo.Tuzi3CommonRecommendModel;

class RecommendCallback extends HttpCallback{

	private final TypedCallback callback;
	private final String cacheKey;
	private final Object tag;
	final TuziApiClient owner;

	RecommendCallback(TuziApiClient owner, TypedCallback callback,
			String cacheKey, Object tag) {
		this.owner = owner;
		this.callback = callback;
		this.cacheKey = cacheKey;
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
			Tuzi3CommonRecommendModel response = this.owner.gson
					.fromJson(result, Tuzi3CommonRecommendModel.class);
			if (response != null && response.getStatus() == 200) {
				this.owner.cache.put(this.cacheKey, result, 3600);
			}
			if (this.callback != null) {
				this.callback.onSuccess(this.tag, response);
			}
		} catch (Exception e) {
			if (this.callback != null) {
				this.callback.onError(new DataException(e));
			}
		}

	}
}
