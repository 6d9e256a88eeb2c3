/*
 * Runnable that calls a_(false) on the page's thirdBar; it is queued as the last step of that
 * bar's hide sequence in IndexRankPage.
 */
package com.prirofen.tuzi3.page.index;

class HideThirdBarTask implements Runnable {
    final IndexRankPage page;

    HideThirdBarTask(IndexRankPage page) {
        super();
        this.page = page;
    }

    @Override
    public void run() {
        page.thirdBar.a_(false);
    }
}
