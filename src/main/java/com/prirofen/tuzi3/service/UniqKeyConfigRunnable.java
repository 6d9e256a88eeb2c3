/*
 * Logs in with the given account, password and login type, passing the stored "uniqkey" preference
 * as the fourth argument to loginByType.
 */
package com.prirofen.tuzi3.service;

import android.preference.PreferenceManager;

import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.util.AccountManager;

class UniqKeyConfigRunnable implements Runnable {
    private final String account;
    private final String password;
    private final String loginType;
    final Tuzi3Service service;

    UniqKeyConfigRunnable(Tuzi3Service service, String account, String password, String loginType) {
        this.service = service;
        this.account = account;
        this.password = password;
        this.loginType = loginType;
    }

    @Override
    public void run() {
        // The default shared preferences of App.instance are read only when run executes, so the
        // latest saved key is used; a missing key yields an empty string.
        String uniqKey = PreferenceManager.getDefaultSharedPreferences(App.instance).getString("uniqkey", "");
        AccountManager.getInstance().loginByType(this.account, this.password, this.loginType, uniqKey);
    }
}
