/*
 * Answers a play-URL query over the websocket on its own thread. It waits up to about 1.5 s for
 * the player service, then reads the player's current-state JSON and real-URL JSON. It replies
 * with a DataRequest only while the player reports it is playing. The reply carries the real-URL
 * JSON only when the playing video matches the one held by the owning VideoInfoHandler and the URL
 * lookup reports success. Otherwise the DataRequest is sent empty.
 */
package com.prirofen.tuzi3.protocol.handler;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.prirofen.tuzi3.i.PlayerServiceManager;
import com.prirofen.tuzi3.protocol.message.DataRequest;
import org.java_websocket.WebSocket;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PlayUrlThread extends Thread {
	final VideoInfoHandler owner;

	final String vid;
	final String vtype;
	final String extra;
	final String tvId;
	final WebSocket responder;

	public PlayUrlThread(VideoInfoHandler owner, String vid, String vtype,
			String extra, String tvId, WebSocket responder) {
		super();
		this.owner = owner;
		this.vid = vid;
		this.vtype = vtype;
		this.extra = extra;
		this.tvId = tvId;
		this.responder = responder;
	}

	@Override
	public void run() {
		super.run();
		int j = 0;
		while (PlayerServiceManager.getInstance().getPlayer() == null) {
			SystemClock.sleep(100);
			j++;
			// After 15 empty polls the service is rebound and the thread ends without sending any
			// reply.
			if (j == 15) {
				PlayerServiceManager.getInstance().unbind();
				PlayerServiceManager.getInstance().bind();
				return;
			}
		}
		try {

			String currentStateJson = PlayerServiceManager.getInstance()
					.getPlayer().getCurrentState();
			String jsonString = PlayerServiceManager.getInstance().getPlayer()
					.getRealUrl();
			Log.d("TuziProtocal", "播放器真实地址:" + jsonString);
			if (!TextUtils.isEmpty(currentStateJson)) {
				JSONObject jsonPlayerState = null;
				try {
					jsonPlayerState = new JSONObject(currentStateJson);
					if (jsonPlayerState != null) {
						// 判断播放器是否正在播放
						String state = jsonPlayerState.getString("state");
						// Only state "1" counts as playing. Any other state, or a playing state
						// without a "param" object, ends the thread with no reply.
						if (!TextUtils.isEmpty(state) && "1".equals(state)) {
							if (jsonPlayerState.has("param")) {
								// 判断当前播放的视频是否和请求的视频相同
								String vid = jsonPlayerState.getJSONObject(
										"param").getString("vid");
								String vtype = jsonPlayerState.getJSONObject(
										"param").getString("vtype");
								String tvId = jsonPlayerState.getJSONObject(
										"param").getString("tv_id");
								// Compares against the owner's fields, not this thread's own
								// copies. For example, param {vid:a, vtype:b, tv_id:c} matches
								// only if the owner holds vid a, tvid c and vtype b.
								if (owner.vid.equals(vid)
										&& owner.tvid.equals(tvId)
										&& owner.vtype.equals(vtype)) {
									if (responder.isOpen()) {
										DataRequest dr = new DataRequest();
										JSONObject jsondata = null;
										if (!TextUtils.isEmpty(jsonString)) {
											try {
												jsondata = new JSONObject(
														jsonString);
												// Data is attached only for status 200 with a
												// non-empty data array. Status 404 or data [] both
												// send an empty DataRequest. A missing status or
												// data key throws JSONException, so nothing is sent,
												// but the log line below still runs.
												if (200 == jsondata
														.getInt("status")) {
													JSONArray arr = jsondata
															.getJSONArray("data");
													if (arr != null
															&& arr.length() > 0) {
														dr.setData(jsondata);
														responder.send(dr
																.toJson());
													} else {
														responder.send(dr
																.toJson());
													}
												} else {
													responder.send(dr.toJson());
												}
											} catch (JSONException e) {
												e.printStackTrace();
											}

										} else {
											responder.send(dr
													.toJson());
										}
										Log.d("TuziProtocal", "返回真实地址:"
												+ dr
														.toJson());
									}
								} else {
									// 当前正在播放的视频和请求的视频不一致
									if (responder.isOpen()) {
										DataRequest dr = new DataRequest();
										responder.send(dr
												.toJson());
										Log.d("TuziProtocal", "返回真实地址:"
												+ dr
														.toJson());
									}
								}
							}
						}
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
}
