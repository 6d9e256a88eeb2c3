/*
 * When the page reports an index change, adds a time-axis entry for the new item from its
 * position, height and message state. It then rebuilds the axis from whichever list contains the
 * item.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.tuzi3.page.usercenter.info.ActionItem;
import com.prirofen.tuzi3.usermsg.UserMsgModel;
import com.prirofen.tuzi3.widgets.TimeAxisInfo;

class ItemActionListener implements ItemClickListener3 {
    final FriendMessagePage page;

    ItemActionListener(FriendMessagePage page) {
        this.page = page;
    }

    @Override
    public void onIndexChanged(int pos, com.badlogic.gdx.a.a.Actor item) {
        UserMsgModel action = ((ActionItem) item).getItem();
        TimeAxisInfo info = new TimeAxisInfo();
        info.setPositionY(item.getAbsoluteY());
        info.setItemHeight(item.getHeight());
        info.setType(action.getState());
        this.page.getPage().addItem(info);
        // Any item whose parent is not the friend-updates list is treated as belonging to the
        // recommendations list.
        if (item.getParent() == this.page.getPage().getRecommendList()) {
            this.page.populateList(this.page.getPage().getRecommendList());
        } else {
            this.page.populateList(this.page.getPage().getFeedList());
        }
    }
}
