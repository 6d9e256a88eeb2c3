/*
 * Render-thread follow-up to a successful recommendations fetch: it sets the count header if tab 1
 * is showing, marks the tab loaded, shows the content, then zeroes the new-recommendation counter
 * and recomputes the total unread count.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.tuzi3.data.user.CounterState;

class RecommendSuccessTask implements Runnable {
    final RecommendFetchTask task;

    RecommendSuccessTask(RecommendFetchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        boolean hasUnread = true;
        if (this.task.loader.page.getPage().getSelectedTab() == 1) {
            this.task.loader.page.getPage().setHeaderCount(0, "共" + this.task.loader.page.recommendData.getItemCount() + "条好友推荐");
        }
        this.task.loader.page.recommendLoaded = true;
        this.task.loader.page.getPage().getContentPanel().setVisible(true);
        CounterState.getInstance().setNewRecommendCount(0);
        this.task.loader.page.updateUnreadCount();
        FriendMessagePage owner = this.task.loader.page;
        int tabIndex = 1;
        // The counter was set to 0 just above, so hasUnread normally ends false and the tab 1
        // badge is hidden.
        if (CounterState.getInstance().getNewRecommendCount() == 0) {
            hasUnread = false;
        }
        owner.setTabBadge(tabIndex, hasUnread);
    }
}
