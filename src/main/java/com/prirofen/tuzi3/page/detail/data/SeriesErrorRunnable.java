/*
 * Passes a series-load failure to the load thread's callback on the render thread with a null tag.
 * It does nothing when the callback is null.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.data.DataException;

class SeriesErrorRunnable implements Runnable {
    final SeriesLoadThread thread;
    private final DataException error;

    SeriesErrorRunnable(SeriesLoadThread thread, DataException error) {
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
