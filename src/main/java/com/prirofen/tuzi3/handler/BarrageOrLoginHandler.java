/*
 * Sends a logged-in user to the barrage page for whatever is playing, and anyone else to the login
 * page. For logged-in users it polls PlayerServiceManager for a player and parses its current
 * state with ApiJsonParser. It then fills the barrage template with the danmu script URL and the
 * media name. An idle player or any failure produces an alert page that returns to /index.html.
 * The login page gets a registration link pointing back to this device.
 */
package com.prirofen.tuzi3.handler;

import android.content.Context;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.prirofen.config.HostConfigManager;
import com.prirofen.http.server.RequestParams;
import com.prirofen.http.server.ResponseBuilder;
import com.prirofen.http.server2.BaseRequestHandler;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.data.ApiJsonParser;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.i.PlayerServiceManager;
import com.prirofen.tuzi3.util.AccountManager;
import com.prirofen.tuzi3.util.PrefsStore;
import com.prirofen.tuzi3.util.WifiStatusHelper;

/**
 * 根据用户登录状态跳转到弹幕页面或者登录页面
 *
 */
public class BarrageOrLoginHandler extends BaseRequestHandler {
	private Context context;
	public BarrageOrLoginHandler(Context context) {
		this.context = context;
	}

	@Override
	public void onRequest(RequestParams params, ResponseBuilder response) {
	}

	@Override
	public void serve(RequestParams params, ResponseBuilder response) {
		if (AccountManager.getInstance().initDataStore().isLoggedIn()) {
			int count = 0;
			// Polls every 100 ms and blocks the request thread meanwhile. After 20 empty polls,
			// about 2 seconds, it rebinds the player service and reports failure.
			while (true) {
				if(PlayerServiceManager.getInstance().getPlayer() != null){
					try {
						String media = PlayerServiceManager.getInstance().getPlayer().getCurrentState();
						try {
							MediaListModel vo = ApiJsonParser.parseMediaParam(media);
							// An empty vid is treated as nothing playing.
							if (!TextUtils.isEmpty(vo.getVid())) {
								response.putVariable(
										"damujs",
										HostConfigManager.getInstance(context)
												.getStaticUrl()
												+ "/themes/danmu/danmu.js");
								response.putVariable("barrageTitle",
										vo.getName());
								response.sendAsset(context,
										"html/barrage.html");
							} else {
								response.sendText("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><script>alert('播放器没有播放。点击确认回到首页');location.href=\"/index.html\";</script>");
							}
						} catch (DataException e) {
							response.sendText("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><script>alert('获取播放器信息失败。点击确认回到首页');location.href=\"/index.html\";</script>");
							e.printStackTrace();
						}
					} catch (RemoteException e) {
						response.sendText("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><script>alert('获取播放器信息失败。点击确认回到首页');location.href=\"/index.html\";</script>");
					}
					// Leaves the loop once a player was found, whatever the outcome, so exactly
					// one response is sent.
					break;
				}else{
					Logger.d("wechat", "sleep "+count);
					SystemClock.sleep(100);
					count++;
					Logger.d("wechat", count + " " + count);
					if (count == 20) {
						PlayerServiceManager.getInstance().unbind();
						PlayerServiceManager.getInstance().bind();
						response.sendText("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><script>alert('获取播放器信息失败。点击确认回到首页');location.href=\"/index.html\";</script>");
						break;
					}
					
				}
			}
				
		} else {

			// "1" matches the isfrom value that LoginHandler checks to redirect back to /barrage.
			response.putVariable("isfromvalue", "1");
			response.putVariable(
					"registurl",
					new StringBuffer()
							.append(HostConfigManager.getInstance(context)
									.getRegisterUrl())
							.append("/phoneRegister?backUrl=http://")
							.append(new WifiStatusHelper().getIpAddress())
							.append(":")
							.append(new PrefsStore(App.instance, true).getString("tuzi_port", "0"))
							.append("/login").append("&isfrom=1").toString());
			if (params.isMobileAgent()) {
				response.sendAsset(context, "html/phone/login.html");
			} else {
				response.sendAsset(context, "html/login.html");
			}
		}

	}

}
