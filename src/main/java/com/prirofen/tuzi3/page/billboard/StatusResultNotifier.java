/*
 * Posted after the save call returns, it passes the ResultStatus to the callback's onSuccess with
 * a null first argument, and skips this when no callback is set.
 */
package com.prirofen.tuzi3.page.billboard;

import com.prirofen.tuzi3.model.ResultStatus;

class StatusResultNotifier implements Runnable {
    final StatusFetchThread fetcher;
    private final ResultStatus status;

    StatusResultNotifier(StatusFetchThread fetcher, ResultStatus status) {
        this.fetcher = fetcher;
        this.status = status;
    }

    @Override
    public void run() {
        if (fetcher.callback != null) {
            fetcher.callback.onSuccess(null, status);
        }
    }
}
