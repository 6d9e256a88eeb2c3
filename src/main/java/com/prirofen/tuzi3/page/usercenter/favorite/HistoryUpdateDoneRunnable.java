/*
 * Posted to the render thread after a successful history update; its run method has an empty body.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

class HistoryUpdateDoneRunnable implements Runnable {
    final HistoryUpdateCallback callback;

    HistoryUpdateDoneRunnable(HistoryUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
    }
}
