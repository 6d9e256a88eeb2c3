/*
 * Background job that runs one GET or POST through HttpHandler and returns an HttpResult;
 * exceptions are stored in the result instead of thrown, so the callback receives them.
 */
package com.prirofen.lib.http;

import com.prirofen.lib.concurrent.Job;
import com.prirofen.lib.concurrent.JobContext;

import java.util.Map;

/**
 * 接受请求，并处理
 * 
 */
public class HttpTask implements Job {
    final HttpClient client;
    private final boolean post;
	private final String url;
	private final Map<String, ? extends Object> params;

	public HttpTask(HttpClient client, String url, Map params, boolean post) {
		this.client = client;
		this.url = url;
		this.params = params;
		this.post = post;
	}

    /**
     * 客户端执行方法
     * @param jc 任务处理上下文接口 {@link JobContext}
     * @return {@link HttpResult}
     */
	public HttpResult execute(JobContext jc) {
		HttpResult result = new HttpResult();
		result.setUrl(url);
		result.setParams(params);
		try {
			String ret=null;
			if(post){
				ret = HttpHandler.post(url, params);
			}else{
				ret = HttpHandler.get(url, params);
			}
			// Stored as bytes in the default charset, which getText reverses; a null body leaves
			// data unset.
			if (ret != null) {
				result.setData(ret.getBytes());
			}
		} catch (Exception e) {
			result.setError(e);
		}
		return result;
	}
	@Override
	public Object run(JobContext jc) {
		return execute(jc);
	}
}
