/*
 * Ends the session on logout. When logged in, it resets the AccountManager session, clears
 * UserInfoExtendCache and CounterState, and broadcasts com.prirofen.weblogout. Both branches
 * finish with a redirect to /index.html.
 */
package com.prirofen.tuzi3.handler;

import android.content.Context;
import android.content.Intent;

import com.prirofen.http.server.RequestParams;
import com.prirofen.http.server.ResponseBuilder;
import com.prirofen.http.server2.BaseRequestHandler;
import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.data.user.CounterState;
import com.prirofen.tuzi3.data.user.UserInfoExtendCache;
import com.prirofen.tuzi3.util.AccountManager;
import com.prirofen.tuzi3.util.PrefsStore;
import com.prirofen.tuzi3.util.WifiStatusHelper;

public class LogoutHandler extends BaseRequestHandler {

	private Context context;

	public LogoutHandler(Context context) {
		this.context = context;
	}

	@Override
	public void serve(RequestParams params, ResponseBuilder response) {

		// A logged-out caller triggers no reset and no broadcast, only the redirect.
		if (AccountManager.getInstance().initDataStore().isLoggedIn()) {
			AccountManager.getInstance().initDataStore().resetSession();
			UserInfoExtendCache.getInstance().clearInfo();
			response.putVariable("ip", new WifiStatusHelper().getIpAddress());
			response.putVariable("port",
					new PrefsStore(App.instance).getString("tuzi_port", "0"));
			CounterState.getInstance().reset();
			
			// 发送广播
			Intent intent = new Intent("com.prirofen.weblogout");
			context.sendBroadcast(intent);
			response.sendRedirect("/index.html");

		} else {
			response.sendRedirect("/index.html");
		}

	}

}
