package com.prirofen.tuzi3.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.prirofen.http.server.RequestParams;
import com.prirofen.http.server.ResponseBuilder;
import com.prirofen.http.server2.BaseRequestHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 弹幕列表：记下经 com.prirofen.addBarrage 到达播放器的弹幕，参数 index 之后的部分以
 * {"index":总数,"list":[...]} 返回，网页据此轮询
 */
public class WebBarrageHandler extends BaseRequestHandler {

	private Context context;
	private final ArrayList<JSONObject> barrages = new ArrayList<JSONObject>();

	public WebBarrageHandler(Context context) {
		this.context = context;
		this.context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				addBarrage(intent.getStringExtra("Barrage"));
			}
		}, new IntentFilter("com.prirofen.addBarrage"));
	}

	private void addBarrage(String content) {
		try {
			JSONArray jsonArray = new JSONArray(content);
			if (jsonArray.length() > 2) {
				JSONArray items = jsonArray.getJSONArray(2);
				synchronized (barrages) {
					for (int i = 0; i < items.length(); i++) {
						barrages.add(items.getJSONObject(i));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void serve(RequestParams params, ResponseBuilder response) {
		int index = 0;
		try {
			index = Integer.parseInt(params.getParam("index"));
		} catch (Exception e) {
			index = 0;
		}
		try {
			JSONObject result = new JSONObject();
			JSONArray list = new JSONArray();
			synchronized (barrages) {
				for (int i = Math.max(index, 0); i < barrages.size(); i++) {
					list.put(barrages.get(i));
				}
				result.put("index", barrages.size());
			}
			result.put("list", list);
			response.setContentType("application/json");
			response.sendText(result.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
