/*
 * When the recommendations list changes selection, the time axis is rebuilt from the items now
 * visible in that list.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.lib.scroll.SelectListener;

class RecommendListListener implements SelectListener {
    final FriendMessagePage page;

    RecommendListListener(FriendMessagePage page) {
        this.page = page;
    }

    @Override
    public void onSelect(int position, int direction) {
        this.page.populateList(this.page.getPage().getFeedList());
    }
}
