package com.prirofen.tuzi3.page.settings;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.AppConstants;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;

/**
 * Same login flow as LogonRequestTask: "EMAIL" or "ME2" by the QR image's isVisible(). A null lastResult
 * means success, and any other value shows an error.
 */
class SecondLogonRequestTask implements Runnable {
	final LoginRegisterPage page;
	private final String account;

	SecondLogonRequestTask(LoginRegisterPage page, String account) {
		this.page = page;
		this.account = account;
	}

	@Override
	public void run() {
		if (page.loginPanel.getQrImage().isVisible()) {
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
			// On success, work continues in SecondLogonFinishTask through Gdx.app.postRunnable.
			Gdx.app.postRunnable(new SecondLogonFinishTask(this));
		}
	}
}
