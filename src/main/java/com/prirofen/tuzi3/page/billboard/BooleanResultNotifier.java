/*
 * Posted after the removal call returns, it passes the boolean from the API client to the
 * callback's onSuccess, and skips this when no callback is set.
 */
package com.prirofen.tuzi3.page.billboard;

class BooleanResultNotifier implements Runnable {
    final BooleanFetchThread fetcher;
    private final boolean result;

    BooleanResultNotifier(BooleanFetchThread fetcher, boolean result) {
        this.fetcher = fetcher;
        this.result = result;
    }

    @Override
    public void run() {
        if (fetcher.callback != null) {
            fetcher.callback.onSuccess(null, result);
        }
    }
}
