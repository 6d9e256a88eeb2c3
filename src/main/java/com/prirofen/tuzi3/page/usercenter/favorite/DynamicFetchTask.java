/*
 * Fetches one page of friend updates on a worker thread that DynamicPageLoader starts, then routes
 * the outcome back to the page. A result sets the adapter count and goes to the paging callback,
 * and then DynamicSuccessTask is posted to the render thread. A null result or a DataException
 * reports failure to the callback and marks the tab loaded. The empty or error view is posted only
 * for page 1 while tab 0 is selected, so a failure on a later page, or after the user has switched
 * tabs, leaves the screen as it is.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.badlogic.gdx.Gdx;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.UserMsgList337Models;

class DynamicFetchTask implements Runnable {
    final DynamicPageLoader loader;
    private final DataCallback callback;
    private final int pageIndex;
    private final int pageSize;
    private final String userId;

    DynamicFetchTask(DynamicPageLoader loader, String userId, int pageIndex, int pageSize, DataCallback callback) {
        this.loader = loader;
        this.userId = userId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            TuziApiClient apiClient = new TuziApiClient();
            UserMsgList337Models dynamic = apiClient.getFollowMessages(userId,this.pageIndex, this.pageSize);
            if (dynamic != null) {
                // dynamicData must already exist here; FriendMessagePage.loadDynamic assigns it
                // before it installs this loader.
                this.loader.page.dynamicData.setCount(dynamic.getTotal());
                this.callback.onDataObtained(this.pageIndex, dynamic.getList());
                Runnable r = new DynamicSuccessTask(this);
                Gdx.app.postRunnable(r);
                this.loader.page.populateList(this.loader.page.getPage().getRecommendList());
            } else {
                if (this.pageIndex == 1 && this.loader.page.getPage().getSelectedTab() == 0) {
                    Runnable r3 = new DynamicEmptyTask(this);
                    Gdx.app.postRunnable(r3);
                }
                this.callback.onDataObtainedFailed(this.pageIndex);
                this.loader.page.dynamicLoaded = true;
            }
        } catch (DataException e) {
            e.printStackTrace();
            if (this.pageIndex == 1 && this.loader.page.getPage().getSelectedTab() == 0) {
                Runnable r4 = new DynamicErrorTask(this);
                Gdx.app.postRunnable(r4);
            }
            this.callback.onDataObtainedFailed(this.pageIndex);
            this.loader.page.dynamicLoaded = true;
        }
    }
}
