/*
 * Runnable that signals onStart, with a null tag, to the cast load thread's callback on the render
 * thread.
 */
package com.prirofen.tuzi3.page.detail.data;

class CastStartTask implements Runnable {

    final CastLoadThread owner;

    CastStartTask(CastLoadThread loadThread) {
        this.owner = loadThread;
    }

    public void run() {
        if (owner.callback != null) {
            owner.callback.onStart(null);
        }
    }
}
