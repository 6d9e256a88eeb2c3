/*
 * Outcome of one HTTP request: its URL and parameters, the response bytes, or the exception it
 * failed with.
 */
package com.prirofen.lib.http;

import java.util.Map;

/**
 * 接受请求，请求处理结果
 */
public class HttpResult {
	private String url;
	private byte[] data;
	private Exception error;
	private Map<String, ? extends Object> params;

	public String getText() {
		// Decoded with the platform default charset; null when no data was set.
		return data == null ? null : new String(data);
	}
	public void setError(Exception e) {
		error = e;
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
