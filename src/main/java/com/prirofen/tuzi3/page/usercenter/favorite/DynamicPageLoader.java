/*
 * Paging source for the friend-updates list. Each requestPage call starts a fresh thread that runs
 * DynamicFetchTask with that page, length and callback, and showLoading forwards the spinner state
 * to the page.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.tuzi3.usermsg.UserMsgModel;

class DynamicPageLoader implements PagingDataFactory<UserMsgModel> {
    final FriendMessagePage page;
    private final String userId;

    DynamicPageLoader(FriendMessagePage page,String userId) {
        this.page = page;
        this.userId = userId;
    }

    @Override
    public void requestPage(int page, int length, DataCallback<UserMsgModel> cb) {
        // DynamicFetchTask compares this page number with 1 to decide whether to show the empty or
        // error view.
        Thread thread = new Thread(new DynamicFetchTask(this,userId, page, length, cb));
        thread.start();
    }

    @Override
    public void showLoading(boolean visible) {
        this.page.getPage().setLoading(visible);
    }
}
