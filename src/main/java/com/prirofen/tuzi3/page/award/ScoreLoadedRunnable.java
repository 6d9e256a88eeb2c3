/*
 * Calls showPrizeInfo on the render thread once ScoreCallback has stored the score model.
 */
package com.prirofen.tuzi3.page.award;

class ScoreLoadedRunnable implements Runnable {

    final ScoreCallback callback;

    ScoreLoadedRunnable(final ScoreCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.page.showPrizeInfo();
    }
}
