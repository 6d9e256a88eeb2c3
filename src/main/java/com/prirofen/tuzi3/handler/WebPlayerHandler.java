package com.prirofen.tuzi3.handler;

import android.content.Context;

import com.prirofen.http.server.RequestParams;
import com.prirofen.http.server.ResponseBuilder;
import com.prirofen.http.server2.BaseRequestHandler;
import com.prirofen.lib.gdx.App;
import com.prirofen.tvplayer.TvPlayerAPI;

import org.json.JSONObject;

/**
 * 根据网页参数启动播放器（vid、name、url、hturl、source、cate、playType、sonid、tvid、playtime）
 */
public class WebPlayerHandler extends BaseRequestHandler {

	private static final String[] KEYS = {TvPlayerAPI.IMedia.VID, TvPlayerAPI.IMedia.NAME,
			TvPlayerAPI.IMedia.URL, TvPlayerAPI.IMedia.HTML_URL, TvPlayerAPI.IMedia.SOURCE,
			TvPlayerAPI.IMedia.CATE, TvPlayerAPI.IMedia.PLAYTYPE, TvPlayerAPI.IMedia.FENJI_ID,
			TvPlayerAPI.IMedia.FENJI_TV_ID, TvPlayerAPI.IMedia.PLAY_TIME};

	private Context context;

	public WebPlayerHandler(Context context) {
		this.context = context;
	}

	@Override
	public void serve(RequestParams params, ResponseBuilder response) {
		String vid = params.getParam(TvPlayerAPI.IMedia.VID);
		String url = params.getParam(TvPlayerAPI.IMedia.URL);
		if ((vid == null || vid.trim().length() == 0) && (url == null || url.trim().length() == 0)) {
			response.sendText("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><script>alert('亲，请输入视频信息！');history.back();</script>");
			return;
		}
		try {
			JSONObject json = new JSONObject();
			for (String key : KEYS) {
				String value = params.getParam(key);
				json.put(key, value == null ? "" : value);
			}
			TvPlayerAPI.startPlayerBasicWithJsonForRemote(App.instance, json.toString());
			response.sendText("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><script>alert('播放命令执行完毕！');history.back();</script>");
		} catch (Exception e) {
			e.printStackTrace();
			response.sendText("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><script>alert('播放失败！');history.back();</script>");
		}
	}
}
