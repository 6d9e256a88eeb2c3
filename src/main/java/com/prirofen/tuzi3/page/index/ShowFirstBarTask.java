/*
 * Runnable that calls a_(true) on the page's firstBar; it is queued just before that bar's last
 * show leg.
 */
package com.prirofen.tuzi3.page.index;

class ShowFirstBarTask implements Runnable {
    final IndexRankPage page;

    ShowFirstBarTask(IndexRankPage page) {
        super();
        this.page = page;
    }

    @Override
    public void run() {
        page.firstBar.a_(true);
    }
}
