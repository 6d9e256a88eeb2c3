/*
 * Maps a finished HttpResult future onto two callbacks: onError for a null result or a recorded
 * error, otherwise onSuccess with the response text.
 */
package com.prirofen.lib.http;

import com.prirofen.lib.concurrent.ImageCallback;
import com.prirofen.lib.concurrent.ImageResult;

public abstract class HttpCallback implements ImageCallback<HttpResult> {
	@Override
	public void onFutureDone(ImageResult<HttpResult> result) {
		if (result == null || result.get() == null) {
			onError(new Exception("未知网络加载错误"));
			return;
		}
		HttpResult rst = result.get();
		if (rst.getError() != null) {
			onError(rst.getError());
		} else {
			onSuccess(rst.getText());
		}
	}
	public abstract void onSuccess(String text);
	public abstract void onError(Exception e);
}
