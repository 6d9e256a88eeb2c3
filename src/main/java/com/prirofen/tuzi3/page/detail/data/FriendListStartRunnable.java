/*
 * Tells the load thread's callback that a friend-list fetch has begun, which turns the loading
 * indicator on.
 */
package com.prirofen.tuzi3.page.detail.data;

class FriendListStartRunnable implements Runnable {
    final FriendListLoadThread thread;

    FriendListStartRunnable(FriendListLoadThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        if (thread.callback != null) {
            thread.callback.onStart(null);
        }
    }
}
