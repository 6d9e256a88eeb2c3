/*
 * Turns the ImageResult given to onFutureDone into one of two abstract callbacks. A missing result
 * or a response with an error goes to onError, and anything else goes to onSuccess with the
 * response text.
 */
package com.prirofen.tuzi.live.http;

import com.prirofen.lib.concurrent.ImageCallback;
import com.prirofen.lib.concurrent.ImageResult;

public abstract class HttpCallback implements ImageCallback<HttpResponse2>{

	public abstract void onSuccess(String result);

	public abstract void onError(Exception e);

	@Override
	public void onFutureDone(ImageResult<HttpResponse2> result) {
		if(result ==null || result.getResult() == null)
		{	
			onError(new Exception("未知网络加载错误"));
		}else{
			HttpResponse2 response = result.getResult();
			if(response.getError()!= null)
			{
				onError(response.getError());
			}else{
				onSuccess(response.getText());
			}
		}
	}
}
