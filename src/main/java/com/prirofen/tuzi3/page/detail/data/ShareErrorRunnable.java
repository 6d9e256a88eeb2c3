/*
 * Reports a share failure to the share thread's callback on the render thread, tagged with the row
 * position so that the right row is updated.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.data.DataException;

class ShareErrorRunnable implements Runnable {
    final ShareThread thread;
    private final DataException error;

    ShareErrorRunnable(ShareThread thread, DataException error) {
        this.thread = thread;
        this.error = error;
    }

    @Override
    public void run() {
        if (thread.callback != null) {
            thread.callback.onError(thread.position, error);
        }
    }
}
