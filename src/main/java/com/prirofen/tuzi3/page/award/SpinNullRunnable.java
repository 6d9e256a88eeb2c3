/*
 * Closes the award page when the spin request returns no data.
 */
package com.prirofen.tuzi3.page.award;

class SpinNullRunnable implements Runnable {

    final SpinResultCallback callback;

    SpinNullRunnable(final SpinResultCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.page.getResources().finishPage();
    }
}
