/*
 * Answers a local HTTP request by turning its url parameter and a time value into a player URL
 * through LuaUrlProducer and sending that URL back as text. An empty result, or an IOException or
 * LuaException from the producer, sets status 404 instead.
 */
package com.prirofen.tuzi.live.lua;

import android.content.Context;
import android.text.TextUtils;

import com.prirofen.http.server.RequestParams;
import com.prirofen.http.server.ResponseBuilder;
import com.prirofen.http.server2.BaseRequestHandler;
import com.prirofen.tuzi.live.lib.taobao.LuaUrlProducer;
import com.prirofen.tuzi.live.util.AppConfig;

import java.io.IOException;

import org.keplerproject.luajava.LuaException;

public class LuaHttpHandler extends BaseRequestHandler{

	private Context context;
	private String url;

	private int time;
	
	public LuaHttpHandler(Context context) {
		this.context = context;
	}

	@Override
	public void serve(RequestParams params, ResponseBuilder builder) {
		// url and time are fields, so each request overwrites the values from the previous one.
		url = params.getParam("url");
		String timeStr = params.getParam("time");
		try {
			// Integer.parseInt throws for null or non-numeric text, which sends the request to the
			// catch branch.
			time = Integer.parseInt(timeStr);
		} catch (Exception e) {
			// no usable time given: fall back to the current clock
			time = (int) (System.currentTimeMillis() / 1000);
		}
		LuaUrlProducer producer = null;
		try {
			producer = new LuaUrlProducer(context);
			// The time reaches the producer only after passing through AppConfig.getTimeParam.
			String playerUrl = producer.getPlayUrl(url, AppConfig.getInstance().getTimeParam(time));
			if (TextUtils.isEmpty(playerUrl)) {
				builder.setStatus(404);
			} else {
				builder.sendText(playerUrl);
			}
		} catch (IOException e) {
			e.printStackTrace();
			builder.setStatus(404);
		} catch (LuaException e) {
			e.printStackTrace();
			builder.setStatus(404);
		} finally {
			// Closes the producer whether or not getPlayUrl succeeded; it stays null if its
			// constructor threw.
			if (producer != null) {
				producer.close();
			}
		}
	}

}
