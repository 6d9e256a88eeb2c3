/*
 * Hands a fetched friend-list model to the load thread's callback as a success with a null tag, on
 * the render thread where libGDX runs posted runnables.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.model.vo.VoFriendListModel;

class FriendListResultRunnable implements Runnable {
    final FriendListLoadThread thread;
    private final VoFriendListModel data;

    FriendListResultRunnable(FriendListLoadThread thread, VoFriendListModel data) {
        this.thread = thread;
        this.data = data;

    }

    @Override
    public void run() {
        if (thread.callback != null) {
            thread.callback.onSuccess(null, data);
        }
    }
}
