/*
 * Binds the list entry at the page's currentIndex into the detail panel, so currentIndex must lie
 * within the list.
 */
package com.prirofen.tuzi3.page.billboard;


class SelectedItemOpener implements Runnable {
    /**
     * Outer page instance.
     */
    final BillboardPage2 page;

    SelectedItemOpener(BillboardPage2 page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.detailPanel.bindItem(page.pageModel.getList().get(page.currentIndex));
    }
}
