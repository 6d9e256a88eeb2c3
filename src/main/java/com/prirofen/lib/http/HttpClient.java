/*
 * Front end for HttpHandler. The blocking get and post call it directly on the caller's thread.
 * The async variants wrap the request in an HttpTask and hand it, together with the callback, to a
 * cache obtained from App, so the callback gets the result once the job finishes.
 */
package com.prirofen.lib.http;

import com.prirofen.lib.gdx.App;

import java.util.Map;

public class HttpClient {
	public HttpClient(App threadPool) {}
	public HttpClient() {}

	public String get(String url, Map<String, Object> params) throws Exception {
		return HttpHandler.get(url, params);
	}
	public void getAsync(String url, HttpCallback callback) {
		// The async GET carries no parameters; only the URL is requested.
		App.defaultCache().submit(new HttpTask(this, url, null, false), callback);
	}
	public void postAsyncPooled(String cacheName, String url, Map<String, Object> params, HttpCallback callback) {
		App.getCache(cacheName, 1, 3).enqueue(new HttpTask(this, url, params, true), callback);
	}
	public void postAsyncOn(String cacheName, String url, Map<String, Object> params, HttpCallback callback) {
		App.getCache(cacheName).submit(new HttpTask(this, url, params, true), callback);
	}
	public void postAsync(String url, Map<String, Object> params, HttpCallback callback) {
		App.defaultCache().submit(new HttpTask(this, url, params, true), callback);
	}
	public String post(String url, Map<String, ? extends Object> params) throws Exception {
		return HttpHandler.post(url, params);
	}
}
