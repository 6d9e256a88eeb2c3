/*
 * AddCollectThread posts this first, so the callback, if set, gets onStart(null) on the
 * application thread.
 */
package com.prirofen.tuzi3.page.actor;

class AddCollectStartRunnable implements Runnable {
    final AddCollectThread thread;

    AddCollectStartRunnable(AddCollectThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        if (thread.callback != null) {
            thread.callback.onStart(null);
        }
    }
}
