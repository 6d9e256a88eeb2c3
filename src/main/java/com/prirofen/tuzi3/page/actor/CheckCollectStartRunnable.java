/*
 * CheckCollectThread posts this first, so a set callback gets onStart(null) on the application
 * thread.
 */
package com.prirofen.tuzi3.page.actor;

class CheckCollectStartRunnable implements Runnable {
    final CheckCollectThread thread;

    CheckCollectStartRunnable(CheckCollectThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        if (thread.callback != null) {
            thread.callback.onStart(null);
        }
    }
}
