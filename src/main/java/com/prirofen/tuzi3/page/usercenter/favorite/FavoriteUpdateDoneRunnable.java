/*
 * Posted to the render thread after a successful favourites update; its run method has an empty
 * body.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

class FavoriteUpdateDoneRunnable implements Runnable {
    final FavoriteUpdateCallback callback;

    FavoriteUpdateDoneRunnable(FavoriteUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
