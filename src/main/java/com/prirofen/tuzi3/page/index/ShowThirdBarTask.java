/*
 * Runnable that calls a_(true) on the page's thirdBar; it is queued before that bar's only moving
 * show leg.
 */
package com.prirofen.tuzi3.page.index;

class ShowThirdBarTask implements Runnable {
    final IndexRankPage page;

    ShowThirdBarTask(IndexRankPage page) {
        super();
        this.page = page;
    }

    @Override
    public void run() {
        page.thirdBar.a_(true);
    }
}
