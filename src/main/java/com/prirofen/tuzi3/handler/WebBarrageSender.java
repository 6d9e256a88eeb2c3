package com.prirofen.tuzi3.handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.prirofen.http.server.RequestParams;
import com.prirofen.http.server.ResponseBuilder;
import com.prirofen.http.server2.BaseRequestHandler;
import com.prirofen.tuzi3.util.AccountManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送弹幕：参数 message 作为一条弹幕，以 com.prirofen.addBarrage 广播给播放器（与弹幕服务器消息同格式）
 */
public class WebBarrageSender extends BaseRequestHandler {

	private Context context;

	public WebBarrageSender(Context context) {
		this.context = context;
	}

	@Override
	public void serve(RequestParams params, ResponseBuilder response) {
		String message = params.getParam("message");
		if (TextUtils.isEmpty(message)) {
			response.sendText("{\"status\":\"400\"}");
			return;
		}
		try {
			JSONObject text = new JSONObject();
			text.put("text", message);
			JSONObject content = new JSONObject();
			content.put("content", text);
			JSONObject msg = new JSONObject();
			msg.put("message", content);
			JSONObject item = new JSONObject();
			// getPassword() 返回头像地址
			item.put("avatar", AccountManager.getInstance().initDataStore().isLoggedIn()
					? AccountManager.getInstance().initDataStore().getAvatar() : "");
			item.put("msg", msg.toString());
			JSONArray barrage = new JSONArray();
			barrage.put(1004);
			barrage.put(new JSONObject());
			barrage.put(new JSONArray().put(item));
			Intent it = new Intent("com.prirofen.addBarrage");
			it.putExtra("Barrage", barrage.toString());
			context.sendBroadcast(it);
			response.sendText("{\"status\":\"200\"}");
		} catch (JSONException e) {
			e.printStackTrace();
			response.sendText("{\"status\":\"500\"}");
		}
	}
}
