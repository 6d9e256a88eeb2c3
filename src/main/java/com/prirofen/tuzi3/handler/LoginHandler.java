/*
 * Handles the web login form; an already logged-in user is redirected to /index.html. Otherwise it
 * checks the parameters, then asks AccountManager to log in with type EMAIL. On success it
 * broadcasts com.prirofen.weblogin, redirects to /barrage or /index.html depending on isfrom, and
 * calls Tuzi3Service.sendCollectUpdateStart. Each failure answers with an alert page that steps
 * back in history.
 */
package com.prirofen.tuzi3.handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.prirofen.http.server.RequestParams;
import com.prirofen.http.server.ResponseBuilder;
import com.prirofen.http.server2.BaseRequestHandler;
import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.service.Tuzi3Service;
import com.prirofen.tuzi3.util.AccountManager;
import com.prirofen.tuzi3.util.EmailValidator;

/**
 * 登录
 */
public class LoginHandler extends BaseRequestHandler {

	/**
	 * The last result of loginByType, where null means success; as a field it is shared by all
	 * requests to this handler.
	 */
	private String loginError;
	private Context context;

	public LoginHandler(Context context) {
		this.context = context;
	}

	@Override
	public void serve(RequestParams params, ResponseBuilder response) {

		if (AccountManager.getInstance().initDataStore().isLoggedIn()) {
			response.sendRedirect("/index.html");
		} else {
			final String username = params.getParam("username");
			final String password = params.getParam("password");
			final String isfrom = params.getParam("isfrom");
			// Checks run in order: empty username, empty password, then email format. Only the
			// first failure is reported.
			if (TextUtils.isEmpty(username)) {
				response.sendText("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><script>alert('请输入邮箱');history.back();</script>");
			} else if (TextUtils.isEmpty(password)) {
				response.sendText("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><script>alert('请输入密码');history.back();</script>");
			} else if (!EmailValidator.isValid(username)) {
				response.sendText("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><script>alert('邮箱格式不正确');history.back();</script>");
			} else {
				if (EmailValidator.isValid(username)) {
					this.loginError = AccountManager.getInstance().initDataStore().loginByType(username, password, "EMAIL",
							"");
				} else {
					this.loginError = AccountManager.getInstance().initDataStore().loginByType(username, password, "MOBILE",
							"");
				}

				// loginByType returns null on success and an error value otherwise.
				if (this.loginError == null) {
					response.putVariable("result", "登录成功");
					response.putVariable("username", username);
					response.putVariable("password", password);
					
					// 发送广播
					Intent intent = new Intent("com.prirofen.weblogin");
					context.sendBroadcast(intent);
					// isfrom "1" comes from the registration link built by BarrageOrLoginHandler
					// and returns the user to the barrage page.
					if ("1".equals(isfrom)) {
						response.sendRedirect("/barrage");
					} else {
						response.sendRedirect("/index.html");
					}

					Tuzi3Service.sendCollectUpdateStart(App.instance);

				} else {
					response.sendText("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><script>alert('登录失败');history.back();</script>");
				}
			}
		}
	}
}
