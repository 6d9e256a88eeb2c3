/*
 * Deserializes the reply with the owner's Gson into VoUserInfoModels and passes it with the
 * caller's tag to the TypedCallback. Afterwards it caches the raw reply under cacheKey when the
 * status is 200.
 */
package com.prirofen.tuzi3.data;

import com.prirofen.lib.http.HttpCallback;
import com.prirofen.tuzi3.model.vo.VoUserInfoModels;

class UserInfoCallback extends HttpCallback {
	private final TypedCallback callback;
	private final Object tag;
	private final String cacheKey;
	final TuziApiClient owner;
	UserInfoCallback(TuziApiClient owner, TypedCallback callback, Object tag, String cacheKey) {
		this.owner = owner;
		this.callback = callback;
		this.tag = tag;
		this.cacheKey = cacheKey;
	}

	@Override
	public void onSuccess(String result) {
		try {
			VoUserInfoModels response = this.owner.gson.fromJson(result,
					VoUserInfoModels.class);
			if (this.callback != null) {
				this.callback.onSuccess(tag, response);
			}
			// The model reaches the callback before the cache write; 60 * 60 is the same lifetime
			// value, 3600, that the other callbacks pass.
			if(response != null && response.getStatus() == 200){
				this.owner.cache.put(this.cacheKey, result, 60 * 60);
			}
		}catch(Exception e) {
			e.printStackTrace();
			if (this.callback != null) {
				this.callback.onError(new DataException(e));
			}
		}
	}

	@Override
	public void onError(Exception e) {
		if (this.callback != null) {
			this.callback.onError(new DataException(e));
		}
	}

}
