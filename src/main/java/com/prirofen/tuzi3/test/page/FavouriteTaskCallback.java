/*
 * Posted by AsyncFavouriteTask after a successful commit; its run method has an empty body.
 */
package com.prirofen.tuzi3.test.page;

class FavouriteTaskCallback implements Runnable {

    final AsyncFavouriteTask task;

    FavouriteTaskCallback(AsyncFavouriteTask task) {
        this.task = task;
    }

    @Override
    public void run() {
    }
}
