/*
 * Runnable posted to the UI thread that hands a cached category status to the fetch thread's
 * callback with an empty-string tag. The callback is read when the runnable runs, and nothing
 * happens if it is null.
 */
package com.prirofen.tuzi.live.libgdx.player;

import com.prirofen.tuzi.live.model.StatusModel;

class CachedCategoryDeliver implements Runnable {

    final CategoryFetchThread overview;

    private final StatusModel status;

    CachedCategoryDeliver(CategoryFetchThread categoryFetchThread, StatusModel statusModel) {
        this.overview = categoryFetchThread;
        this.status = statusModel;
    }

    @Override
    public void run() {
        if (overview.callback != null) {
            overview.callback.onSuccess("", status);
        }
    }
}
