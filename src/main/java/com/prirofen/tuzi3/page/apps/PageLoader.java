/*
 * Fetches up to 200 recommended apps for a keyword and category on its own thread. It reports back
 * only by posting one runnable to the render thread: ApplyResultTask, EmptyListTask,
 * NullResultTask or ErrorTask.
 */
package com.prirofen.tuzi3.page.apps;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.RecommendAppPageModel;

/**
 * Loads the recommended app list on a background thread.
 */
class PageLoader extends Thread {
    final RecommendAppPage page;
    private String category;
    private String keyword;
    private int pageIndex;

    public PageLoader(RecommendAppPage owner, int pageIndex, String keyword, String category) {
        super();
        this.page = owner;
        this.category = category;
        this.keyword = keyword;
        this.pageIndex = pageIndex;
        // This runs in the constructor, so it happens on the creating thread before start, and the
        // loading view's a_ call precedes any fetch.
        if (this.page.loadingView != null) {
            this.page.loadingView.a_(true);
        }
    }

    @Override
    public void run() {
        // Without a dataStore nothing is posted, so none of the page's result handlers run.
        if (this.page.dataStore != null) {
            try {
                RecommendAppPageModel result = this.page.dataStore.fetchRecommendApps(this.keyword, this.category, 1, 200);
                if (result == null) {
                    Gdx.app.postRunnable(new NullResultTask(this));
                } else {
                    // apps is written from this thread before the posted task reads it on the
                    // render thread.
                    this.page.apps = result.getRecommendAppModelList();
                    if (this.page.apps != null && this.page.apps.size() > 0) {
                        Gdx.app.postRunnable(new ApplyResultTask(this, result));
                    } else {
                        Gdx.app.postRunnable(new EmptyListTask(this));
                    }
                }
            } catch (DataException exception) {
                Gdx.app.postRunnable(new ErrorTask(this));
                exception.printStackTrace();
                exception.showError();
            }
        }
    }

}
