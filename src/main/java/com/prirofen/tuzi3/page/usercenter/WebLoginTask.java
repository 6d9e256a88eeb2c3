/*
 * Posted for the web login broadcast; it notifies StateNotifier listeners with true, the opposite
 * of the false sent after a confirmed logout.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.prirofen.tuzi3.data.user.StateNotifier;

class WebLoginTask implements Runnable {
    final UserCenterPage page;
    WebLoginTask(UserCenterPage page) {
        this.page = page;
    }
    @Override
    public void run() {
        StateNotifier.getInstance().notifyStateChanged(true);
    }
}
