/*
 * Render-thread follow-up to a successful friend-updates fetch: it updates the header if tab 0 is
 * showing, clears the new-fans counter and badge, marks the tab loaded and shows the content.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.tuzi3.data.user.CounterState;

class DynamicSuccessTask implements Runnable {
    final DynamicFetchTask task;

    DynamicSuccessTask(DynamicFetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (this.task.loader.page.getPage().getSelectedTab() == 0) {
            this.task.loader.page.getPage().setHeaderCount(0, "共" + this.task.loader.page.dynamicData.getItemCount() + "条好友动态");
        }
        CounterState.getInstance().setNewFansCount(0);
        this.task.loader.page.updateUnreadCount();
        // The count was set to 0 just above, so unless it changes in between, the tab 0 badge is
        // turned off.
        this.task.loader.page.setTabBadge(0, CounterState.getInstance().getNewFansCount() != 0);
        this.task.loader.page.dynamicLoaded = true;
        this.task.loader.page.getPage().getContentPanel().setVisible(true);
    }
}
