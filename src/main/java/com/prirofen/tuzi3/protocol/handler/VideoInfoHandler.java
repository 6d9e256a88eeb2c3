/*
 * Extracts vid, vtype, url and tvid from a VideoInfoRequest's info object and starts a new
 * PlayUrlThread with them, this handler and the socket. The values are stored in fields of the
 * handler instance. A key absent from a later request therefore keeps the value an earlier request
 * set.
 */
package com.prirofen.tuzi3.protocol.handler;

import org.java_websocket.WebSocket;
import org.json.JSONException;
import org.json.JSONObject;

import com.prirofen.tuzi3.protocol.message.BaseMessage;
import com.prirofen.tuzi3.protocol.message.VideoInfoRequest;

public class VideoInfoHandler extends MessageHandler {

	String vid;
	String vtype;
	private String url;
	String tvid;

	public void handle(WebSocket s, BaseMessage mes) {
		if(mes instanceof VideoInfoRequest){
		JSONObject info = ((VideoInfoRequest) mes).getInfo();
		// A null info object does nothing, and no thread is started.
		if (null != info) {
			try {
				if(info.has("vid")){
				vid = info.getString("vid");
				}
				if(info.has("vtype")){
				vtype = info.getString("vtype");
				}
				if(info.has("url")){
                url = info.getString("url");
				}
				if(info.has("tvid")){
				tvid = info.getString("tvid");
				}
				// A separate thread is started for every request, so the handler returns at once.
				new com.prirofen.tuzi3.protocol.handler.PlayUrlThread(this,vid,vtype,url,tvid,s).start();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	}
}
