/*
 * CheckCollectThread posts this with the hasLocalMedia answer; on the application thread it gives
 * that boolean to the callback, if set.
 */
package com.prirofen.tuzi3.page.actor;

class CheckCollectResultRunnable implements Runnable {
    final CheckCollectThread thread;
    private final boolean collected;

    CheckCollectResultRunnable(CheckCollectThread thread, boolean collected) {
        this.thread = thread;
        this.collected = collected;
    }

    @Override
    public void run() {
        if (thread.callback != null) {
            thread.callback.onSuccess(null, collected);
        }
    }
}
