/*
 * Worker thread that loads live categories for the controller. It prefers the repository cache
 * over a network fetch and posts the result to the UI thread for the callback. The controller's
 * liveContext must be an Activity, because both paths cast it in order to post with runOnUiThread.
 */
package com.prirofen.tuzi.live.libgdx.player;

import android.app.Activity;

import com.prirofen.tuzi.live.data.remote.ResultCallback;
import com.prirofen.tuzi.live.model.LiveCategoryModel;
import com.prirofen.tuzi.live.model.PageModel;
import com.prirofen.tuzi.live.model.StatusModel;

class CategoryFetchThread extends Thread {

    final LivePlayerController presenter;
    ResultCallback<StatusModel<PageModel<LiveCategoryModel>>> callback;

    public CategoryFetchThread(LivePlayerController livePlayerController, ResultCallback callback) {
        this.presenter = livePlayerController;
        this.callback = callback;
    }

    @Override
    public void run() {
        // With no repository the thread ends without ever calling the callback.
        if (presenter.dataRepository != null) {
            // 有缓存时直接使用缓存显示
            StatusModel<PageModel<LiveCategoryModel>> statusModel = presenter.dataRepository.getCachedCategories();

            if (statusModel != null) {
                ((Activity) presenter.liveContext).runOnUiThread(new CachedCategoryDeliver(this, statusModel));
            } else {
                // 无缓存:直接请求后台，显示后再存入缓存
                StatusModel<PageModel<LiveCategoryModel>> response = presenter.dataRepository
                        .fetchCategories();
                ((Activity) presenter.liveContext).runOnUiThread(
                        new FallbackCategoryDeliver(this, response));
                // Caching runs on its own thread after the UI post is queued, and the response is
                // passed to cacheCategories even when it is null.
                new CategoryCacheWriter(presenter, response).start();
            }
        }
    }
}
