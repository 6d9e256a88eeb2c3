/*
 * Fetches one app's detail by package name on whatever thread runs it. It then posts a
 * DetailShowTask, carrying the detail, the grid item and its position, through
 * Gdx.app.postRunnable so the panel is built there.
 */
package com.prirofen.tuzi3.page.apps;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.model.AppDownloadJsonModel;

/** Performs synchronous detail loading on a worker thread. */
class DetailLoader implements Runnable {
    final RecommendAppPage page;
    private final String packageName;
    private final com.badlogic.gdx.a.a.Actor item;
    private final int position;

    DetailLoader(RecommendAppPage owner, String pkg, com.badlogic.gdx.a.a.Actor item, int position) {
        this.page = owner;
        this.packageName = pkg;
        this.item = item;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            AppDownloadJsonModel detail = this.page.dataStore.fetchAppDetail(this.packageName);
            // A null detail ends quietly, and a failure is only logged, so in neither case does a
            // panel open.
            if (detail != null) {
                Gdx.app.postRunnable(new DetailShowTask(this, detail, this.item, this.position));
            }
        } catch (Exception e) {
            Gdx.app.error("DetailLoader", "Failed to load app detail for " + this.packageName, e);
        }

    }
}
