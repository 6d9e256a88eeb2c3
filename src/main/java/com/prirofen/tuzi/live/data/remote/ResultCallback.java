/*
 * Callback that receives either an ApiException, or the request object together with its typed
 * result.
 */
package com.prirofen.tuzi.live.data.remote;

public interface ResultCallback<T> {

	void onError(ApiException exception);

	void onSuccess(Object request, T data);

}
