package com.prirofen.tuzi3.handler;

import android.app.Instrumentation;
import android.content.Context;

import com.prirofen.http.server.RequestParams;
import com.prirofen.http.server.ResponseBuilder;
import com.prirofen.http.server2.BaseRequestHandler;
import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.util.KeyCodeNames;

/**
 * 网页遥控器：不带参数时返回遥控器页面，带 key（如 DPAD_UP 或 KEYCODE_DPAD_UP）时发送该按键
 */
public class WebKeyHandler extends BaseRequestHandler {

	private Context context;

	public WebKeyHandler(Context context) {
		this.context = context;
	}

	@Override
	public void serve(RequestParams params, ResponseBuilder response) {
		String key = params.getParam("key");
		if (key == null || key.trim().length() == 0) {
			response.sendAsset(context, "html/remote.html");
			return;
		}
		String name = key.startsWith("KEYCODE_") ? key : "KEYCODE_" + key;
		Integer keyCode = KeyCodeNames.keyCodes.get(name);
		if (keyCode == null) {
			response.sendText("{\"status\":\"404\"}");
			return;
		}
		try {
			// 在 http 线程中注入按键（不能在主线程调用）
			new Instrumentation().sendKeyDownUpSync(keyCode);
			response.sendText("{\"status\":\"200\"}");
		} catch (Exception e) {
			Logger.w("remoter", "send key failed: " + e.toString());
			response.sendText("{\"status\":\"500\"}");
		}
	}
}
