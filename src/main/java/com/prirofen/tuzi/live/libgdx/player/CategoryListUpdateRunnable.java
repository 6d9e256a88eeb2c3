/*
 * Runs on the UI thread after a non-empty program category list arrives, and hands that list to
 * the channel view controller.
 */
package com.prirofen.tuzi.live.libgdx.player;

class CategoryListUpdateRunnable implements Runnable {

    final CategoryListCallback callback;

    CategoryListUpdateRunnable(CategoryListCallback categoryListCallback) {
        this.callback = categoryListCallback;
    }

    @Override
    public void run() {
        // 节目菜单
        callback.presenter.channelViewController.setProgramCategories(callback.presenter.programCategories);
    }
}
