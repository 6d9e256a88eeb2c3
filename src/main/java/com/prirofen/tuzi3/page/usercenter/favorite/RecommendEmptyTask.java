/*
 * Runs on the render thread when the first page of recommendations comes back null: shows the
 * empty view, sets a zero header count and hides the content panel.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

class RecommendEmptyTask implements Runnable {
    final RecommendFetchTask task;

    RecommendEmptyTask(RecommendFetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.loader.page.getPage().setEmptyVisible(true);
        this.task.loader.page.getPage().setHeaderCount(0, "共0条好友推荐");
        this.task.loader.page.getPage().getContentPanel().setVisible(false);
    }
}
