/*
 * Runs one GET or POST as a pool job, chosen by the post flag, and packs the outcome into an
 * HttpResponse2.
 */
package com.prirofen.tuzi.live.http;

import com.prirofen.lib.concurrent.Job;
import com.prirofen.lib.concurrent.JobContext;

import java.util.Map;

public class HttpTask implements Job {
	final HttpService2 service;
	private final String url;
	private final Map<String, ? extends Object> params;
	private final boolean post;

	public HttpTask(HttpService2 httpService ,String url, Map params, boolean post) {
		this.service = httpService;
		this.url = url;
		this.params = params;
		this.post = post ;
	}
	/**
	 * Never throws: any exception from HttpClient is stored as the response's error, and a null
	 * body leaves data unset.
	 */
	public HttpResponse2 execute(JobContext job) {
		HttpResponse2 response = new HttpResponse2();
		response.setUrl(url);
		response.setParams(params);
		try {
			String content;
			if(post)
			{	
				content = HttpClient.httpPost(url, params);
			}else{
				content = HttpClient.httpGet(url, params);
			}
			if(content != null){
				// Encodes with the platform default charset, the same one getText uses to decode.
				response.setData(content.getBytes());
			}
		} catch (Exception e) {
			response.setError(e);
		}
		return response;
	}

	@Override
	public Object run(JobContext context) {
		return execute(context);
	}
}
