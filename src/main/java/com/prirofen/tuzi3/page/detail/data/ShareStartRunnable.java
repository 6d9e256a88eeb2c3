/*
 * Tells the share callback on the render thread that sharing has started for the tagged row
 * position.
 */
package com.prirofen.tuzi3.page.detail.data;

class ShareStartRunnable implements Runnable {
    final ShareThread thread;

    ShareStartRunnable(ShareThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        if (thread.callback != null) {
            thread.callback.onStart(thread.position);
        }
    }
}
