/*
 * Posted by PageLoader when the result holds a null or empty app list; it reports failure to the
 * page.
 */
package com.prirofen.tuzi3.page.apps;

/** Handles empty list payload. */
class EmptyListTask implements Runnable {
    final PageLoader loader;

    EmptyListTask(PageLoader owner) {
        this.loader = owner;
    }

    @Override
    public void run() {
        this.loader.page.onLoadFailed();
    }
}
