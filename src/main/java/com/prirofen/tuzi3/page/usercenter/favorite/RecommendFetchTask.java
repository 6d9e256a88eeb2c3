/*
 * Mirrors DynamicFetchTask for friend recommendations, calling getFanMessages for one page on a
 * worker thread that RecommendPageLoader starts. A result sets the adapter count, goes to the
 * paging callback and posts RecommendSuccessTask to the render thread. A null result or a
 * DataException reports failure and marks the tab loaded. Only page 1 with tab 1 selected posts
 * the empty or error view, so a later page that fails keeps the entries already shown.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.badlogic.gdx.Gdx;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.UserMsgList337Models;

class RecommendFetchTask implements Runnable {
    final RecommendPageLoader loader;
    private final DataCallback callback;
    private final int pageIndex;
    private final int pageSize;
    private final String userId;

    RecommendFetchTask(RecommendPageLoader loader, String userId, int pageIndex, int pageSize, DataCallback callback) {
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
            UserMsgList337Models recommend = apiClient.getFanMessages(userId, this.pageIndex, this.pageSize);
            if (recommend != null) {
                // recommendData must exist here; loadRecommend sets it before it installs this
                // loader.
                this.loader.page.recommendData.setCount(recommend.getTotal());
                this.callback.onDataObtained(this.pageIndex, recommend.getList());
                Runnable r = new RecommendSuccessTask(this);
                Gdx.app.postRunnable(r);
                // The time axis is rebuilt on this worker thread right after posting, not inside
                // the posted task.
                this.loader.page.populateList(this.loader.page.getPage().getFeedList());
            } else {
                if (this.pageIndex == 1 && this.loader.page.getPage().getSelectedTab() == 1) {
                    Runnable r2 = new RecommendEmptyTask(this);
                    Gdx.app.postRunnable(r2);
                }
                this.callback.onDataObtainedFailed(this.pageIndex);
                this.loader.page.recommendLoaded = true;
            }
        } catch (DataException e) {
            e.printStackTrace();
            if (this.pageIndex == 1 && this.loader.page.getPage().getSelectedTab() == 1) {
                Runnable r3 = new RecommendErrorTask(this);
                Gdx.app.postRunnable(r3);
            }
            this.callback.onDataObtainedFailed(this.pageIndex);
            this.loader.page.recommendLoaded = true;
        }
    }
}
