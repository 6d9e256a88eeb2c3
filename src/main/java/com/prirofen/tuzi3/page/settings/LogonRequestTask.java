/*
 * Sends one login call for the stored account with the current AppConstants key and device id, and
 * keeps the reply in page.lastResult. A reply of "HttpError" shows the HTTP error text, and any
 * other non-null reply shows the login error text; both hide loading. A null reply counts as
 * success and posts LogonFinishTask to the libGDX render thread.
 */
package com.prirofen.tuzi3.page.settings;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.AppConstants;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;

class LogonRequestTask implements Runnable {
	final LoginRegisterPage page;
	private final String account;

	LogonRequestTask(LoginRegisterPage page, String account) {
		this.page = page;
		this.account = account;
	}

	@Override
	public void run() {
		// The login type is "EMAIL" when isVisible() on the QR image is true, and "ME2" otherwise.
		if (page.loginPanel.getQrImage().isVisible()) {
			// loginByType is called inline, so run blocks its thread until the reply returns.
			page.lastResult = page.userService.loginByType(
					AppConstants.apiKey, AppConstants.deviceId, "EMAIL",
					account);
		} else {
			page.lastResult = page.userService.loginByType(
					AppConstants.apiKey, AppConstants.deviceId, "ME2", account);
		}
		if ((page.lastResult != null)
				&& (page.lastResult.equals("HttpError"))) {
			page.showMessage(Tuzi3App.getResString(R.string.settings_http_error),
					"0");
			page.setLoadingVisible(false);
		} else if (page.lastResult != null) {
			page.showMessage(
					Tuzi3App.getResString(R.string.usercenter_login_error), "0");
			page.setLoadingVisible(false);
		} else {
			Gdx.app.postRunnable(new LogonFinishTask(this));
		}
	}
}
