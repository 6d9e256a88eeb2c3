/*
 * Tells the series load thread's callback on the render thread that the fetch has started.
 */
package com.prirofen.tuzi3.page.detail.data;

class SeriesStartRunnable implements Runnable {
    final SeriesLoadThread thread;

    SeriesStartRunnable(SeriesLoadThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        if (thread.callback != null) {
            thread.callback.onStart(null);
        }
    }
}
