/*
 * Answers an auth request on the WebSocket it came from, reporting whether the local account is
 * logged in. If it is, the reply carries auth code CODE_AUTH_ISLOGIN and a username/pwd/type
 * object built from the stored user info. An "is login" request that arrives while no one is
 * logged in instead tries a login with the credentials inside the request. A successful login
 * broadcasts an intent and calls Tuzi3Service.sendCollectUpdateStart before the reply goes out.
 * Each request builds one AuthReply, and each branch sends it at most once.
 */
package com.prirofen.tuzi3.protocol.handler;

import android.content.Intent;
import android.text.TextUtils;

import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.model.vo.VoUserInfo;
import com.prirofen.tuzi3.protocol.message.AuthReply;
import com.prirofen.tuzi3.protocol.message.AuthRequest;
import com.prirofen.tuzi3.protocol.message.BaseMessage;
import com.prirofen.tuzi3.service.Tuzi3Service;
import com.prirofen.tuzi3.util.AccountManager;

import org.java_websocket.WebSocket;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthHandler extends MessageHandler {

	public void handle(WebSocket s, BaseMessage mes) {
		if (mes instanceof AuthRequest) {

			AuthReply authReply = new AuthReply();
			String authcode = ((AuthRequest) mes).getAuthCode();
			// The two auth code checks are separate ifs, but a single value can match only one of
			// them.
			if (authcode.equals("CODE_AUTH_ISLOGIN")) {

				// Login state and user info are read fresh from the data store on every request,
				// so the reply reflects the current session.
				boolean islogin = AccountManager.getInstance().initDataStore()
						.isLoggedIn();
				VoUserInfo userInfo = AccountManager.getInstance()
						.initDataStore().getUserInfo();
				if (islogin) {

					JSONObject credentials = new JSONObject();
					try {
						credentials.put("username",
								userInfo.getLoginname());
						credentials.put("pwd",
								userInfo.getPassword());
						credentials.put("type",
								userInfo.getLntype());
						authReply.setCredentials(credentials);
						authReply.setAuthCode("CODE_AUTH_ISLOGIN");
						if (credentials != null) {
							s.send(authReply.toJson());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// The request's credentials must contain "username", "pwd" and "type". If any
					// key is missing, getString throws JSONException, the stack trace is printed
					// and no reply is sent.
					JSONObject credentials = ((AuthRequest) mes)
							.getCredentials();
					try {
						String userName = credentials
								.getString("username");
						String password = credentials
								.getString("pwd");
						String lntype = credentials
								.getString("type");
						// an empty result means the login succeeded
						String loginResult = AccountManager.getInstance()
								.initDataStore()
								.loginByType(userName, password, "ME2", "");
						if (TextUtils.isEmpty(loginResult)) {
							authReply
									.setAuthCode("CODE_AUTH_ISLOGIN");
							// On success the reply echoes the credentials the client sent, not the
							// stored user info.
							JSONObject jsonData = new JSONObject();
							jsonData.put("username", userName);
							jsonData.put("pwd", password);
							jsonData.put("type", lntype);
							authReply.setCredentials(jsonData);
							// The broadcast and the service call both run before the socket reply,
							// so the app learns of the login first.
							Intent intent = new Intent(
									"com.prirofen.weblogin");
							App.instance.sendBroadcast(intent);
							Tuzi3Service.sendCollectUpdateStart(App.instance);
							if (jsonData != null) {
								s.send(authReply.toJson());
							}

						} else {
							// A failed login sends no credentials, so the reply serializes as
							// [302,"CODE_AUTH_UNLOGIN"].
							authReply
									.setAuthCode("CODE_AUTH_UNLOGIN");
							s.send(authReply.toJson());
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}

			// A CODE_AUTH_UNLOGIN request only reports the current state and never attempts a
			// login.
			if (authcode.equals("CODE_AUTH_UNLOGIN")) {

				boolean islogin = AccountManager.getInstance().initDataStore()
						.isLoggedIn();
				VoUserInfo userInfo = AccountManager.getInstance()
						.initDataStore().getUserInfo();
				if (islogin) {

					JSONObject credentials = new JSONObject();
					try {
						credentials.put("username",
								userInfo.getLoginname());
						credentials.put("pwd",
								userInfo.getPassword());
						credentials.put("type",
								userInfo.getLntype());
						authReply.setCredentials(credentials);
						authReply.setAuthCode("CODE_AUTH_ISLOGIN");
						if (credentials != null) {
							s.send(authReply.toJson());
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {

					// Without credentials the reply serializes as [302,"CODE_AUTH_UNLOGIN"].
					authReply.setAuthCode("CODE_AUTH_UNLOGIN");
					s.send(authReply.toJson());
				}

			}

		}
	}
}
