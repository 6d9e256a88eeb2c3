/*
 * Listener for the logout dialog's answer. A confirmed logout resets the session, clears the
 * cached user info and the counters, writes "false" under "isLogin" in ACache, empties three
 * AppConstants fields, and notifies state listeners with false.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.prirofen.lib.cache.ACache;
import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.AppConstants;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.data.user.CounterState;
import com.prirofen.tuzi3.data.user.StateNotifier;
import com.prirofen.tuzi3.data.user.UserInfoExtendCache;
import com.prirofen.tuzi3.util.AccountManager;
import com.prirofen.tuzi3.widgets.ConfirmListener;

class LogoutConfirmListener implements ConfirmListener {
    final UserCenterPage2 owner;
    private final LogoutDialog dialog;
    LogoutConfirmListener(UserCenterPage2 owner, LogoutDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    @Override
    public void onResult(boolean confirmed) {
        if(confirmed) {
            AccountManager.getInstance().resetSession();
            UserInfoExtendCache.getInstance().clearInfo();
            CounterState.getInstance().reset();
            // Read after resetSession, so it reflects the account manager's state once the session
            // has been reset.
            Tuzi3App.initialized = AccountManager.getInstance().isLoggedIn();
            ACache.getInstance(App.instance).put("isLogin", "false");//退出 
            AppConstants.apiKey="";
            AppConstants.deviceId="";
            AppConstants.channelId="";
           
            StateNotifier.getInstance().notifyStateChanged(false);
        }
        // Runs for both answers, so the dialog closes whether or not logout was confirmed.
        dialog.hide();
    }
}
