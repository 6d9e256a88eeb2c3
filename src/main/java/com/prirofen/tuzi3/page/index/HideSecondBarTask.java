/*
 * Runnable that calls a_(false) on the page's secondBar; it is queued midway through the hide
 * animation in IndexRankPage.c(boolean).
 */
package com.prirofen.tuzi3.page.index;

class HideSecondBarTask implements Runnable {
    final IndexRankPage page;

    HideSecondBarTask(IndexRankPage page) {
        super();
        this.page = page;
    }

    @Override
    public void run() {
        page.secondBar.a_(false);
    }
}
