/*
 * Runs on the render thread after the first friend-updates request throws, and sets the same
 * zero-count empty state as the empty case.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

class DynamicErrorTask implements Runnable {
    final DynamicFetchTask task;

    DynamicErrorTask(DynamicFetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.loader.page.getPage().setEmptyVisible(true);
        this.task.loader.page.getPage().setHeaderCount(0, "共0条好友动态");
        this.task.loader.page.getPage().getContentPanel().setVisible(false);
    }
}
