package com.prirofen.tuzi3.page.apps;

/** Handles a null result from the data store. */
class NullResultTask implements Runnable {
    final PageLoader loader;

    NullResultTask(PageLoader owner) {
        this.loader = owner;
    }

    @Override
    public void run() {
        // Posted by PageLoader when fetchRecommendApps returns null; runs on the render thread.
        this.loader.page.onLoadFailed();
    }
}
