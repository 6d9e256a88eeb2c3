/*
 * Sets the collect button's checked state and its label, "已收藏" or "收藏", from page.collected;
 * CollectStatusCallback writes that field before posting this.
 */
package com.prirofen.tuzi3.page.actor;

class CollectStatusRunnable implements Runnable {
    final CollectStatusCallback callback;

    CollectStatusRunnable(CollectStatusCallback callback) {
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
