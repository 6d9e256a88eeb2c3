/*
 * Runnable that calls a_(false) on the page's firstBar; it is queued midway through the hide
 * animation in IndexRankPage.c(boolean).
 */
package com.prirofen.tuzi3.page.index;

class HideFirstBarTask implements Runnable {
    final IndexRankPage page;

    HideFirstBarTask(IndexRankPage page) {
        super();
        this.page = page;
    }

    @Override
    public void run() {
        page.firstBar.a_(false);
    }
}
