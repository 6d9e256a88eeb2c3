/*
 * A runnable that asks the index page's menu page to refresh its recommendations when it runs.
 */
package com.prirofen.tuzi3.page.index;

class MenuRefreshTask implements Runnable {
    final IndexPage page;


    MenuRefreshTask(IndexPage indexPage) {
        page = indexPage;
    }

    @Override
    public void run() {
        page.menuPage.refreshRecommend();
    }
}
