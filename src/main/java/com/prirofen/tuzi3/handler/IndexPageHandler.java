/*
 * Renders the home page, choosing the mobile or desktop template and filling "result" with an
 * account link. Logged-in users see their nickname wired to showAlert, while others get a link to
 * login.html.
 */
package com.prirofen.tuzi3.handler;

import android.content.Context;

import com.prirofen.http.server.RequestParams;
import com.prirofen.http.server.ResponseBuilder;
import com.prirofen.http.server2.BaseRequestHandler;
import com.prirofen.tuzi3.util.AccountManager;

public class IndexPageHandler extends BaseRequestHandler {
	
	private Context context;

	public IndexPageHandler(Context context){
		this.context = context;
	}
	
	@Override
	public void serve(RequestParams params, ResponseBuilder response) {
		if (params.isMobileAgent()) {
			if (AccountManager.getInstance().initDataStore().isLoggedIn()) {
				// The mobile markup adds the user's avatar image; the logged-out variant uses a
				// bundled default head image.
				response.putVariable("result",
						"<a onclick=\"showAlert()\"><span><em></em><img src="+AccountManager.getInstance().initDataStore().getAvatar()+"></span>" + AccountManager.getInstance().initDataStore().getNickname() + "</a>");
			} else {
				response.putVariable("result",
						"<a href=\"login.html\"><span><em></em><img src=../images/head-img2.jpg></span>点击登录</a>");
			}
			response.sendAsset(context, "html/phone/index.html");
			
		} else {
			// The desktop markup shows only the nickname, with no avatar.
			if (AccountManager.getInstance().initDataStore().isLoggedIn()) {
				response.putVariable("result",
						"<a onclick=\"showAlert()\">" + AccountManager.getInstance().initDataStore().getNickname() + "</a>");
			} else {
				response.putVariable("result",
						"<a href=\"login.html\">点击登录</a>");
			}
			
			response.sendAsset(context, "html/index.html");
		}
	}

}
