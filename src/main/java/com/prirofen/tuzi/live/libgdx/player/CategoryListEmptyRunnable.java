/*
 * Runs on the UI thread when the fetched list is null or empty, and passes that value to the
 * channel view controller as the program categories.
 */
package com.prirofen.tuzi.live.libgdx.player;

class CategoryListEmptyRunnable implements Runnable {

    final CategoryListCallback callback;

    CategoryListEmptyRunnable(CategoryListCallback categoryListCallback) {
        this.callback = categoryListCallback;
    }

    @Override
    public void run() {
        // 节目菜单
        callback.presenter.channelViewController.setProgramCategories(callback.presenter.programCategories);
    }
}
