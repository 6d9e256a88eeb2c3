/*
 * Same button sync as CollectStatusRunnable, for the logged-in path: the checked state and label
 * follow page.collected, which FavStatusLoadCallback sets before posting this.
 */
package com.prirofen.tuzi3.page.actor;

class FavStatusLoadRunnable implements Runnable {
    final FavStatusLoadCallback callback;

    FavStatusLoadRunnable(FavStatusLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.page.collected) {
            callback.page.collectButton.setChecked(true);
            callback.page.collectButton.setText("已收藏");
        } else {
            callback.page.collectButton.setText("收藏");
            callback.page.collectButton.setChecked(false);
        }
    }
}
