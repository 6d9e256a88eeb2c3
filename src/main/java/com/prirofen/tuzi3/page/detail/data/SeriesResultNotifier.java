/*
 * Passes the series list from LoadSeriesTask unchanged to the callback's onSuccess with a null
 * tag, if a callback is set when run executes.
 */
package com.prirofen.tuzi3.page.detail.data;

import java.util.ArrayList;

class SeriesResultNotifier implements Runnable {
    private final ArrayList result;
    final LoadSeriesTask owner;

    SeriesResultNotifier(LoadSeriesTask owner, ArrayList result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        if (this.owner.callback != null) {
            this.owner.callback.onSuccess(null, this.result);
        }
    }
}
