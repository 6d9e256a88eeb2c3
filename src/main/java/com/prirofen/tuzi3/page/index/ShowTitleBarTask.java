/*
 * Runnable that passes true to a_ on titleBar and coverGroup; it ends firstBar's hide sequence in
 * IndexRankPage.
 */
package com.prirofen.tuzi3.page.index;

class ShowTitleBarTask implements Runnable {
    final IndexRankPage page;

    ShowTitleBarTask(IndexRankPage page) {
        super();
        this.page = page;
    }

    @Override
    public void run() {
        page.titleBar.a_(true);
        page.coverGroup.a_(true);
    }
}
