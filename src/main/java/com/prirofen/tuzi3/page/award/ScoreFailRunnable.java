/*
 * Closes the award page after ScoreCallback reports a failed score request.
 */
package com.prirofen.tuzi3.page.award;

class ScoreFailRunnable implements Runnable {

    final ScoreCallback callback;

    ScoreFailRunnable(final ScoreCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.page.getResources().finishPage();
    }
}
