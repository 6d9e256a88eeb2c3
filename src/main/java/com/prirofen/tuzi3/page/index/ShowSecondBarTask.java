/*
 * Runnable that calls a_(true) on the page's secondBar; it is queued just before that bar's last
 * show leg.
 */
package com.prirofen.tuzi3.page.index;

class ShowSecondBarTask implements Runnable {
    final IndexRankPage page;

    ShowSecondBarTask(IndexRankPage page) {
        super();
        this.page = page;
    }

    @Override
    public void run() {
        page.secondBar.a_(true);
    }
}
