/*
 * Handles the answer to the logout dialog. On confirm it clears the session, cached user info,
 * counters, the stored login flag and the API key, device and channel values, then announces the
 * logged-out state. The dialog is hidden whether or not the user confirmed.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.lib.cache.ACache;
import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.AppConstants;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.data.user.CounterState;
import com.prirofen.tuzi3.data.user.StateNotifier;
import com.prirofen.tuzi3.data.user.UserInfoExtendCache;
import com.prirofen.tuzi3.util.AccountManager;
import com.prirofen.tuzi3.widgets.ConfirmListener;

class LogoutListener implements ConfirmListener {
	final UserSettingsTab page;
	LogoutListener(UserSettingsTab page) {
        this.page = page;
    }
	@Override
	public void onResult(boolean confirm) {
		if (confirm) {
			AccountManager.getInstance().resetSession();
			UserInfoExtendCache.getInstance().clearInfo();
			CounterState.getInstance().reset();
			// This is read after resetSession, so it reflects the state after the reset.
			Tuzi3App.initialized = AccountManager.getInstance().isLoggedIn();
			ACache.getInstance(App.instance).put("isLogin", "false");
			AppConstants.apiKey = "";
			AppConstants.deviceId = "";
			AppConstants.channelId = "";
			StateNotifier.getInstance().notifyStateChanged(false);
		}
		page.getPage().getPageListener().hide();
	}
}
