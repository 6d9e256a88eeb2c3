/*
 * Handles POST calls: post runs HttpClient.httpPost on the caller's thread, and postAsync submits
 * the call as an HttpTask with the callback to the default pool.
 */
package com.prirofen.tuzi.live.http;

import com.prirofen.tuzi.live.LiveSessionManager;

import java.util.Map;

public class HttpService2 {

	public String post(String strUrl, Map<String, ? extends Object> param) throws Exception {
		return HttpClient.httpPost(strUrl, param);
	}
	public void postAsync(String strUrl, Map<String, Object> param, HttpCallback callback) {
		HttpTask task = new HttpTask(this, strUrl, param, true);
		LiveSessionManager.getDefaultPool().submit(task, callback);
	}


}
