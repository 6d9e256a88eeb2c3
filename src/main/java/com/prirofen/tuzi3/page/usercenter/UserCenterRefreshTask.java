/*
 * Last step of the enter action: passes false to the loading view's a_, then builds or updates the
 * panel through the page's getScreenTimeoutMillis.
 */
package com.prirofen.tuzi3.page.usercenter;

class UserCenterRefreshTask implements Runnable {
    final DelayedRefreshTask parent;

    UserCenterRefreshTask(DelayedRefreshTask owner) {
        this.parent = owner;
    }

    @Override
    public void run() {
        this.parent.page.loadingDialog.a_(false);
        this.parent.page.getScreenTimeoutMillis();
    }
}
