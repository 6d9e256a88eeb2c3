/*
 * Delivers the fetched series list to the load thread's callback as a success with a null tag, on
 * the render thread.
 */
package com.prirofen.tuzi3.page.detail.data;

import java.util.ArrayList;

class SeriesResultRunnable implements Runnable {
    final SeriesLoadThread thread;
    private final ArrayList series;

    SeriesResultRunnable(SeriesLoadThread thread, ArrayList result) {
        this.thread = thread;
        this.series = result;
    }

    @Override
    public void run() {
        if (thread.callback != null) {
            thread.callback.onSuccess(null, series);
        }
    }
}
