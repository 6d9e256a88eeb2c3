/*
 * Rebuilds the time axis from the visible items of the recommendations list when a drag moves or a
 * touch is released; touch down is ignored.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.lib.scroll.TouchListener;

class RecommendTouchListener implements TouchListener {
    final FriendMessagePage page;

    RecommendTouchListener(FriendMessagePage page) {
        this.page = page;
    }

    @Override
    public void onTouchDrag(float x, float y) {
        this.page.populateList(this.page.getPage().getFeedList());
    }

    @Override
    public void onTouchUp(float x, float y) {
        this.page.populateList(this.page.getPage().getFeedList());
    }

    @Override
    public void onTouchDown(float x, float y) {
    }
}
