/*
 * Background thread that stores a freshly fetched category status in the controller's data
 * repository.
 */
package com.prirofen.tuzi.live.libgdx.player;

import com.prirofen.tuzi.live.model.LiveCategoryModel;
import com.prirofen.tuzi.live.model.PageModel;
import com.prirofen.tuzi.live.model.StatusModel;

class CategoryCacheWriter extends Thread {

    final LivePlayerController presenter;
    private StatusModel<PageModel<LiveCategoryModel>> status;

    public CategoryCacheWriter(LivePlayerController livePlayerController,
                               StatusModel response) {
        this.presenter = livePlayerController;
        this.status = response;
    }

    @Override
    public void run() {
        if (presenter.dataRepository != null) {
            // Any failure during caching is printed and dropped, so the thread ends quietly and
            // data already delivered is untouched; nothing is written when the repository is null.
            try {
                presenter.dataRepository.cacheCategories(status);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
