/*
 * Passes the server's share result, tagged with the row position, to the share thread's callback
 * on the render thread.
 */
package com.prirofen.tuzi3.page.detail.data;

class ShareResultRunnable implements Runnable {
    final ShareThread thread;
    private final boolean success;

    ShareResultRunnable(ShareThread thread, boolean result) {
        this.thread = thread;
        this.success = result;
    }

    @Override
    public void run() {
        if (thread.callback != null) {
            thread.callback.onSuccess(thread.position, success);
        }
    }
}
