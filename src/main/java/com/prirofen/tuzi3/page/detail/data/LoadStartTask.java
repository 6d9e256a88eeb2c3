/*
 * Runnable that signals onStart, with a null tag, to the detail load thread's callback on the
 * render thread.
 */
package com.prirofen.tuzi3.page.detail.data;

class LoadStartTask implements Runnable {

    final DetailLoadThread owner;

    LoadStartTask(DetailLoadThread loadThread) {
        this.owner = loadThread;
    }

    public void run() {
        if (owner.callback != null) {
            owner.callback.onStart(null);
        }
    }
}
