/*
 * Closes the award page; PrizeListCallback posts it when the prize list request fails.
 */
package com.prirofen.tuzi3.page.award;

class PrizeListLoadedRunnable implements Runnable {

    final PrizeListCallback callback;

    PrizeListLoadedRunnable(final PrizeListCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.page.getResources().finishPage();
    }
}
