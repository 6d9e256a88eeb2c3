/*
 * When the friend-updates list changes selection, the time axis is rebuilt from the items now
 * visible in that list.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.lib.scroll.SelectListener;

class DynamicListListener implements SelectListener {
    final FriendMessagePage page;

    DynamicListListener(FriendMessagePage page) {
        this.page = page;
    }

    @Override
    public void onSelect(int position, int direction) {
        this.page.populateList(this.page.getPage().getRecommendList());
    }
}
