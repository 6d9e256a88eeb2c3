/*
 * Forwards LoadSeriesTask's DataException to its callback's onError with a null tag; the callback
 * is read at run time, and null means no call.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.data.DataException;

class SeriesErrorNotifier implements Runnable {
    final LoadSeriesTask owner;
	private final DataException exception;

    SeriesErrorNotifier(LoadSeriesTask owner, DataException exception) {
        this.owner = owner;
    	this.exception = exception;
    }

    @Override
    public void run() {
        if (this.owner.callback != null) {
            this.owner.callback.onError(null, this.exception);
        }
    }
}
