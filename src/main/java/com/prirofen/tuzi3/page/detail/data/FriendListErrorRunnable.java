/*
 * Delivers a friend-list fetch failure to the load thread's callback on the render thread with a
 * null tag. A null callback makes it do nothing.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.data.DataException;

class FriendListErrorRunnable implements Runnable {
    final FriendListLoadThread thread;
    private final DataException error;

    FriendListErrorRunnable(FriendListLoadThread thread, DataException error) {
        this.thread = thread;
        this.error = error;
    }

    @Override
    public void run() {
        if (thread.callback != null) {
            thread.callback.onError(null, error);
        }
    }
}
