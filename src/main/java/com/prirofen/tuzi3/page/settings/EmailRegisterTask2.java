/*
 * Registers the device in the background, then updates the LoginRegisterPage by hiding its loading
 * state and showing a message, or by logging in after a status of 200. The register call takes
 * only the API key and device id; the email is used only by the follow-up login. A null result or
 * an error_msg of "HttpError" stops early with its own message. Otherwise any score first raises a
 * toast, and the outcome is chosen in this order: status 200, error codes 9101, 9102 and 9105,
 * status 0, then a generic register error.
 */
package com.prirofen.tuzi3.page.settings;

import android.text.TextUtils;

import com.prirofen.tuzi3.AppConstants;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.model.vo.VoRegBean;
import com.prirofen.tuzi3.util.IntegralToastHelper;

/**
 * email注册的线程类.
 *
 */
class EmailRegisterTask2 implements Runnable {
	private final String email;

	final LoginRegisterPage page;

	EmailRegisterTask2(final LoginRegisterPage loginregisterpage, final String s) {
		super();
		this.page = loginregisterpage;
		email = s;
	}

	public void run() {
		final VoRegBean voregbean = page.userService.register(AppConstants.apiKey,
				AppConstants.deviceId);
		if (voregbean == null) {
			page.showMessage(
					Tuzi3App.getResString(R.string.settings_register_error), "0");
			page.setLoadingVisible(false);
			return;
		}
		if ("HttpError".equals(voregbean.getError_msg())) {
			page.showMessage(
					Tuzi3App.getResString(R.string.settings_http_error), "0");
			page.setLoadingVisible(false);
			return;
		}
		if (voregbean != null) {
			if (!TextUtils.isEmpty(voregbean.getScore())) {
				IntegralToastHelper.showIntegralToast(3, voregbean.getScore());
			}
			// The login result picks the branch: a non-null value shows the login error, and a
			// null one posts LogonSuccessTask to the Gdx app thread, which hides loading there.
			if (200 == voregbean.getStatus()) {	
				if (page.userService.login(
						AppConstants.apiKey, AppConstants.deviceId, "EMAIL", email) != null) {
					page.setLoadingVisible(false);
					page.showMessage(
							Tuzi3App.getResString( R.string.usercenter_login_error), "0");
				} else {
					com.badlogic.gdx.Gdx.app.postRunnable(new LogonSuccessTask(this));
				}
				return;
			}
			// Only these three error codes pass "1" as the second showMessage argument; every
			// other failure passes "0".
			if ("9101".equals(voregbean.getError_no())) {
				page.setLoadingVisible(false);
				page.showMessage(
						Tuzi3App.getResString(R.string.settings_register_input_mail), "1");
				return;
			}
			if ("9102".equals(voregbean.getError_no())) {
				page.setLoadingVisible(false);
				page.showMessage(
						Tuzi3App.getResString(R.string.settings_register_mail_error), "1");
				return;
			}
			if ("9105".equals(voregbean.getError_no())) {
				page.setLoadingVisible(false);
				page.showMessage(
						Tuzi3App.getResString(R.string.settings_register_already_exist), "1");
				return;
			}
			if (0 == voregbean.getStatus()) {
				page.setLoadingVisible(false);
				page.showMessage(
						Tuzi3App.getResString(R.string.settings_unknow_error), "0");
				return;
			}
			page.setLoadingVisible(false);
			page.showMessage(
					Tuzi3App.getResString(R.string.settings_register_error), "0");
			return;
		}
	}
}
