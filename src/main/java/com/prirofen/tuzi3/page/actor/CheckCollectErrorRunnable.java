/*
 * CheckCollectThread posts this when hasLocalMedia throws; on the application thread it gives the
 * DataException to the callback, with null data, and skips a null callback.
 */
package com.prirofen.tuzi3.page.actor;

import com.prirofen.tuzi3.data.DataException;

class CheckCollectErrorRunnable implements Runnable {
    final CheckCollectThread thread;
    private final DataException error;

    CheckCollectErrorRunnable(CheckCollectThread thread, DataException error) {
        this.thread = thread;
        this.error = error;
    }

    @Override
    public void run() {
        if (thread.callback != null) {
            thread.callback.onError(null, error);
        }
    }
}
