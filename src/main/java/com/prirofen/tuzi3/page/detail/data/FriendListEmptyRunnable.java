/*
 * Reports a fetch that returned no data as a success with a null model, which FriendListCallback
 * handles as an empty page.
 */
package com.prirofen.tuzi3.page.detail.data;

class FriendListEmptyRunnable implements Runnable {
    final FriendListLoadThread thread;

    FriendListEmptyRunnable(FriendListLoadThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        if (thread.callback != null) {
            thread.callback.onSuccess(null, null);
        }
    }
}
