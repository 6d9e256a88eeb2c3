/*
 * Closes the award page after SpinResultCallback reports a failed spin request.
 */
package com.prirofen.tuzi3.page.award;

class SpinFailRunnable implements Runnable {

    final SpinResultCallback callback;

    SpinFailRunnable(final SpinResultCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.page.getResources().finishPage();
    }
}
