/*
 * Posted before the removal call, it fires the callback's onStart with a null argument when a
 * callback is set.
 */
package com.prirofen.tuzi3.page.billboard;

class BooleanPreNotifier implements Runnable {
    final BooleanFetchThread fetcher;

    BooleanPreNotifier(BooleanFetchThread fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        if (fetcher.callback != null) {
            fetcher.callback.onStart(null);
        }
    }
}
