/*
 * Holds login credentials, a login type and a verification code, and when run passes all four
 * unchanged to the shared AccountManager's loginByType. This lets the login run on a worker
 * thread.
 */
package com.prirofen.tuzi3.service;

import com.prirofen.tuzi3.util.AccountManager;

class ConfigUpdateRunnable implements Runnable {
    private final String account;
    private final String password;
    private final String loginType;
    private final String vcode;
    final Tuzi3Service service;

    ConfigUpdateRunnable(Tuzi3Service service, String account, String password, String loginType, String vcode) {
        this.service = service;
        this.account = account;
        this.password = password;
        this.loginType = loginType;
        this.vcode = vcode;
    }

    @Override
    public void run() {
        // Nothing here catches exceptions, so any exception from the login propagates out of run.
        AccountManager.getInstance().loginByType(this.account, this.password, this.loginType, this.vcode);
    }
}
