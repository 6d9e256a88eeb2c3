/*
 * Posted by PageLoader after a DataException; like the empty case, it calls the page's
 * onLoadFailed.
 */
package com.prirofen.tuzi3.page.apps;

/** Handles background loading errors. */
class ErrorTask implements Runnable {
    final PageLoader loader;

    ErrorTask(PageLoader owner) {
        this.loader = owner;
    }

    @Override
    public void run() {
        this.loader.page.onLoadFailed();
    }
}
