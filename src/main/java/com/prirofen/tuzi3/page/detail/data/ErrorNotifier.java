/*
 * Forwards a DataException to the DetailLoadThread2 callback's onError with a null tag; the
 * callback is read when run executes, and a null callback means no call.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.data.DataException;

class ErrorNotifier implements Runnable {
	private final DataException exception;

    final DetailLoadThread2 owner;

    ErrorNotifier(DetailLoadThread2 owner, DataException exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (this.owner.callback != null)
            this.owner.callback.onError(null, this.exception);
    }
}
