package com.prirofen.tuzi3.handler;

import android.content.Context;

import com.prirofen.config.HostConfigManager;
import com.prirofen.http.server.RequestParams;
import com.prirofen.http.server.ResponseBuilder;
import com.prirofen.http.server2.BaseRequestHandler;
import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.util.AccountManager;
import com.prirofen.tuzi3.util.PrefsStore;
import com.prirofen.tuzi3.util.WifiStatusHelper;

/**
 * 登录页面：已登录时回到首页
 */
public class WebLoginHandler extends BaseRequestHandler {

	private Context context;

	public WebLoginHandler(Context context) {
		this.context = context;
	}

	@Override
	public void serve(RequestParams params, ResponseBuilder response) {
		if (AccountManager.getInstance().initDataStore().isLoggedIn()) {
			response.sendRedirect("/index.html");
		} else {
			String isfrom = params.getParam("isfrom");
			response.putVariable("isfromvalue", isfrom == null ? "" : isfrom);
			response.putVariable(
					"registurl",
					new StringBuffer()
							.append(HostConfigManager.getInstance(context)
									.getRegisterUrl())
							.append("/phoneRegister?backUrl=http://")
							.append(new WifiStatusHelper().getIpAddress())
							.append(":")
							.append(new PrefsStore(App.instance, true).getString("tuzi_port", "0"))
							.append("/login").toString());
			if (params.isMobileAgent()) {
				response.sendAsset(context, "html/phone/login.html");
			} else {
				response.sendAsset(context, "html/login.html");
			}
		}
	}
}
