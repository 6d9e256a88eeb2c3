/*
 * Starts playback of the selected item: the entry at the page's currentIndex is turned into a
 * detail model and dispatched with the page's current series.
 */
package com.prirofen.tuzi3.page.billboard;

import com.prirofen.tuzi3.play.PlayDispatcher;

class ItemLaunchRunnable implements Runnable {
    /**
     * Outer page instance.
     */
    final BillboardPage2 page;

    ItemLaunchRunnable(BillboardPage2 page) {
        this.page = page;
    }

    @Override
    public void run() {
        PlayDispatcher.dispatch(page.getResources(), page.toDetailModel(page.pageModel.getList().get(page.currentIndex)), null, page.currentSeries);
    }
}
