/*
 * Calls onStart with a null tag on LoadSeriesTask's callback when run, if that callback is not
 * null.
 */
package com.prirofen.tuzi3.page.detail.data;

class SeriesStartNotifier implements Runnable {
    final LoadSeriesTask owner;

    SeriesStartNotifier(LoadSeriesTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.callback != null) {
            this.owner.callback.onStart(null);
        }
    }
}
