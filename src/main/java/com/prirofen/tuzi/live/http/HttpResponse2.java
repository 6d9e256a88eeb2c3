/*
 * Carries the outcome of one HTTP call from HttpTask to HttpCallback: either the response bytes or
 * the exception, together with the URL and parameters used.
 */
package com.prirofen.tuzi.live.http;

import java.util.Map;

public class HttpResponse2 {
	private Exception error;
	private Map<String, ? extends Object> params;
	private String url;
	private byte[] data;

	public String getText() {
		return data == null ? null : new String(data);
	}

	public void setError(Exception error) {
		this.error = error;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	public void setParams(Map<String, ? extends Object> params) {
		this.params = params;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public Exception getError() {
		return error;
	}

}
