/*
 * Runnable that keeps a list from its constructor and, when run, passes it to the page toolbar's
 * showMessages.
 */
package com.prirofen.tuzi3.page;

import java.util.ArrayList;

class ListRefreshTask
implements Runnable {
    final BasePage page;
    private final ArrayList list;

    ListRefreshTask(BasePage basePage, ArrayList arrayList) {
        this.page = basePage;
        this.list = arrayList;
    }

    @Override
    public void run() {
        this.page.toolbar.showMessages(this.list);
    }
}
