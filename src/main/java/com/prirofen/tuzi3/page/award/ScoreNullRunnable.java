/*
 * Closes the award page when the score request succeeds but returns no data.
 */
package com.prirofen.tuzi3.page.award;

class ScoreNullRunnable implements Runnable {

    final ScoreCallback callback;

    ScoreNullRunnable(final ScoreCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.page.getResources().finishPage();
    }
}
