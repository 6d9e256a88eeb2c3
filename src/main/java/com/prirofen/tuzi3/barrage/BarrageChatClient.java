/*
 * Keeps one WebSocket session for the barrage chat and turns its events into app broadcasts.
 * sendRequest records the current video (vid, vtype), builds a JSON-array request and sends it
 * over BarrageConnection. onOpen sends "[1003]" and then replays the last request, so a reconnect
 * rejoins the same room. onMessage answers each 1003 with another 1003 and rebroadcasts type-1004
 * messages for the current video. onClose drops the socket and reconnects unless the close code is
 * 400, which disconnect() passes through BarrageConnection.close.
 */
package com.prirofen.tuzi3.barrage;

import android.content.Intent;
import android.text.TextUtils;

import com.prirofen.config.HostConfigManager;
import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.util.AccountManager;

import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BarrageChatClient implements BarrageListener {
	public static String TAG = "ChatRequest";
	private BarrageConnection connection;
	private String lastRequest = "";
	/**
	 * Shared instance created lazily by getInstance(); its constructor starts connecting at once.
	 */
	private static BarrageChatClient instance = null;
	private String requestType;
	/**
	 * Counts closes since the last successful open; onOpen sets it back to zero.
	 */
	private int failCount = 0;
	private String vid, vtype;

	public static synchronized BarrageChatClient getInstance() {
		if (instance == null) {
			instance = new BarrageChatClient();
		}
		return instance;
	}

	public BarrageChatClient() {
		try {
			if (connection == null) {
				connection = new BarrageConnection(HostConfigManager.getInstance(Tuzi3App.instance).getWsUrl());
				Logger.d(TAG, "chat request address:" + HostConfigManager.getInstance(Tuzi3App.instance).getWsUrl());
			}
			connection.setListener(this);
			connection.ensureConnected();
		} catch (Exception e) {
			// connection setup failures are ignored
		}
	}

	/**
	 * Returns "" for any room name other than "1001" or "1002", and also when a JSONException is
	 * thrown before toString. For example, room "1001", vid "v1", vtype "2" while logged out gives
	 * [1001,{"vid":"v1","vtype":"2"},10,{"uid":"","isFrom":"tuzi3"}].
	 */
	private String buildRequest(String roomName, String vid, String vtype) {
		String request = "";
		try {
			JSONArray chatReqjsonArray = new JSONArray();
			if ("1001".equals(roomName)) {
				chatReqjsonArray.put(1001);
				JSONObject video = new JSONObject();
				video.put("vid", vid);
				video.put("vtype", vtype);
				chatReqjsonArray.put(video);
				chatReqjsonArray.put(10);
				JSONObject user = new JSONObject();
				if (AccountManager.getInstance().initDataStore().isLoggedIn()) {
					user.put("uid", AccountManager.getInstance().initDataStore()
							.getUid());
				} else {
					user.put("uid", "");
				}
				user.put("isFrom", "tuzi3");
				chatReqjsonArray.put(user);
				request = chatReqjsonArray.toString();
				// an unchanged request is not sent again
				if (lastRequest.equals(request)) {
					request = "";
				} else {
					if (!TextUtils.isEmpty(request)) {
						lastRequest = request;
					}
				}

			} else if ("1002".equals(roomName)) {
				chatReqjsonArray.put(1002);
				JSONObject video = new JSONObject();
				video.put("vid", vid);
				video.put("vtype", vtype);
				chatReqjsonArray.put(video);
				JSONObject user = new JSONObject();
				if (AccountManager.getInstance().initDataStore().isLoggedIn()) {
					user.put("uid", AccountManager.getInstance().initDataStore()
							.getUid());
				} else {
					user.put("uid", "");
				}
				user.put("isFrom", "tuzi3");
				chatReqjsonArray.put(user);
				request = chatReqjsonArray.toString();
				if (!TextUtils.isEmpty(request)) {
					lastRequest = request;
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return request;
	}

	@Override
	public void onOpen(ServerHandshake handshakedata) {
		Logger.d(TAG, "chat request is open");
		failCount = 0;
		// The "[1003]" is sent before the replay; lastRequest holds the last request built, even
		// if sending it earlier failed.
		connection.send("[1003]");
		if (!TextUtils.isEmpty(lastRequest)) {
			connection.send(lastRequest);
		}
	}

	@Override
	public void onMessage(String message) {
		Logger.d(TAG, "chat request message： " + message);
		try {
			JSONArray jsonArray = new JSONArray(message);
			if (jsonArray != null && jsonArray.length() > 0) {
				int type = jsonArray.getInt(0);
				// The server's 1003 gets a 1003 back, which keeps a steady exchange going between
				// the two sides.
				if (type == 1003) {
					connection.send("[1003]");
				} else {
					if (type == 1004) {
						// getJSONObject(1) throws if the second element is missing or not an
						// object; the catch below logs it and the message is dropped.
						JSONObject jsonObject = jsonArray.getJSONObject(1);
						String msgVid = jsonObject.getString("vid");
						String msgVtype = jsonObject.getString("vtype");

						// Before the first sendRequest, vid and vtype are null, so no message
						// matches and nothing is broadcast.
						if (msgVid.equals(vid) && msgVtype.equals(vtype)) {
							Intent it = new Intent("com.prirofen.addBarrage");
							it.putExtra("Barrage", message);
							Tuzi3App.instance.sendBroadcast(it);
						}

					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClose(int code, String reason, boolean remote) {
		Logger.d(TAG, "chat request close： " + code + " reason:" + reason);
		// The old socket is discarded because a client connects only once; ensureConnected then
		// builds a new one.
		connection.reset();
		if (code != 400) {
			failCount++;
			// After ten closes in a row without a successful open, reconnecting stops until some
			// other call creates a socket.
			if (failCount < 10) {
				connection.ensureConnected();
			}
		}
	}

	@Override
	public void onError(Exception ex) {
		Logger.e(TAG, "chat request error： " + ex.toString());
	}

	public void sendRequest(String roomName, String vid, String vtype) {
		this.requestType = roomName;
		this.vid = vid;
		this.vtype = vtype;
		String chatRequest = buildRequest(roomName, vid, vtype);
		if (!TextUtils.isEmpty(chatRequest)) {
			// If the socket is not open, BarrageConnection.send only starts connecting and drops
			// the text; the request still goes out through onOpen, because buildRequest already
			// stored it as lastRequest.
			connection.send(chatRequest);
		}
	}

	/**
	 * 断开链接
	 */
	public void disconnect() {
		if (connection != null) {
			connection.close();
		}
	}
}
