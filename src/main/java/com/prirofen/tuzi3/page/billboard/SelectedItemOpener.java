package com.prirofen.tuzi3.page.billboard;

import com.prirofen.tuzi3.model.vo.BillboardItemModel;

/**
 * Binds the detail panel to the item at currentIndex as read when this runs, not when it was
 * posted.
 */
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
        page.detailPanel.bindItem((BillboardItemModel) page.pageModel.getList().get(page.currentIndex));
    }
}
