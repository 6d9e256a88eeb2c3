/*
 * Posted by the favorite-saving thread when saving fails, it hands the DataException to the
 * callback's onError with a null first argument, and does nothing when no callback is set.
 */
package com.prirofen.tuzi3.page.billboard;

import com.prirofen.tuzi3.data.DataException;

class StatusErrorNotifier implements Runnable {
    final StatusFetchThread fetcher;
    private final DataException error;

    StatusErrorNotifier(StatusFetchThread fetcher, DataException error) {
        this.fetcher = fetcher;
        this.error = error;
    }

    @Override
    public void run() {
        if (fetcher.callback != null) {
            fetcher.callback.onError(null, error);
        }
    }
}
