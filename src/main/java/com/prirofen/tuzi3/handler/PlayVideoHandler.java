/*
 * Starts the TV player on the "url" parameter and answers with an alert page that goes back in
 * history. A null, empty or whitespace-only URL gets a prompt alert instead.
 */
package com.prirofen.tuzi3.handler;

import android.content.Context;

import com.prirofen.http.server.RequestParams;
import com.prirofen.http.server.ResponseBuilder;
import com.prirofen.http.server2.BaseRequestHandler;
import com.prirofen.lib.gdx.App;
import com.prirofen.tvplayer.TvPlayerAPI;

/**
 * 播放视频
 */
public class PlayVideoHandler extends BaseRequestHandler {
	
	private Context context;

	public PlayVideoHandler(Context context) {
		this.context = context;
	}
	@Override
	public void serve(RequestParams params, ResponseBuilder response) {
		
		final String uri = params.getParam("url");
		
		if (uri != null && uri.trim().length() > 0) {
			// Uses App.instance rather than the stored context; the alert only confirms the call
			// was made, not that playback began.
			TvPlayerAPI.startPlayer(App.instance, uri);
			response.sendText("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><script>alert('播放命令执行完毕！');history.back();</script>");
		} else {
			response.sendText("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><script>alert('亲，请输入视频播放地址！');history.back();</script>");
		}
	}

}
