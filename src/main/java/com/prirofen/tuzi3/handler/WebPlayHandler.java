package com.prirofen.tuzi3.handler;

import android.content.Context;

import com.prirofen.http.server.RequestParams;
import com.prirofen.http.server.ResponseBuilder;
import com.prirofen.http.server2.BaseRequestHandler;

/**
 * 播放地址页面（表单提交到 /doPlay）
 */
public class WebPlayHandler extends BaseRequestHandler {

	private Context context;

	public WebPlayHandler(Context context) {
		this.context = context;
	}

	@Override
	public void serve(RequestParams params, ResponseBuilder response) {
		if (params.isMobileAgent()) {
			response.sendAsset(context, "html/phone/play.html");
		} else {
			response.sendAsset(context, "html/play.html");
		}
	}
}
