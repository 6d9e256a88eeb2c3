/*
 * Calls onStart with a null tag on LoadUserInfoTask's callback when run, if that callback is set.
 */
package com.prirofen.tuzi3.page.detail.data;

class UserInfoStartNotifier implements Runnable {
    final LoadUserInfoTask owner;

    UserInfoStartNotifier(LoadUserInfoTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.callback != null) {
            this.owner.callback.onStart(null);
        }
    }
}
