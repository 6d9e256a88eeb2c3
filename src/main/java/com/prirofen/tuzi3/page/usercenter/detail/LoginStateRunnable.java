/*
 * Deferred body of setLoggedIn. It passes the login flag to header.a_, then queues
 * showEmptyMessage with the inverse flag and the fixed logged-out text.
 */
package com.prirofen.tuzi3.page.usercenter.detail;

class LoginStateRunnable implements Runnable {
    final UserCenterPage2 owner;
    private final boolean visible;

    LoginStateRunnable(UserCenterPage2 owner, boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public void run() {
        owner.header.a_(visible);
        owner.showEmptyMessage(!visible, "未登录");
    }
}
