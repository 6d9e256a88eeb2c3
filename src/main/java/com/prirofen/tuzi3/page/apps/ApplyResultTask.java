/*
 * Posted by PageLoader through Gdx.app.postRunnable when the fetched list is non-empty; run hands
 * the whole result to the page's refreshList.
 */
package com.prirofen.tuzi3.page.apps;

import com.prirofen.tuzi3.model.RecommendAppPageModel;

/** Applies list data on the UI thread. */
class ApplyResultTask implements Runnable {
    final PageLoader loader;
    private final RecommendAppPageModel model;

    ApplyResultTask(PageLoader owner, RecommendAppPageModel model) {
        this.loader = owner;
        this.model = model;
    }

    @Override
    public void run() {
        this.loader.page.refreshList(this.model);
    }
}
