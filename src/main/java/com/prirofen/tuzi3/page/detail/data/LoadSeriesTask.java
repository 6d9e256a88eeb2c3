/*
 * Background thread that fetches the series list for a vid from the owner's dataSource. It posts
 * onStart and then either the list or the DataException to the render thread through notifier
 * Runnables.
 */
package com.prirofen.tuzi3.page.detail.data;

import android.text.TextUtils;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.MediaSeriesModel;

import java.util.ArrayList;

class LoadSeriesTask extends Thread {

    LoadCallback<ArrayList<MediaSeriesModel>> callback;
    final MediaDetailPage2 owner;
    private String vid;

    public LoadSeriesTask(MediaDetailPage2 owner, String vid, LoadCallback<ArrayList<MediaSeriesModel>> callback) {
        this.owner = owner;
        this.vid = vid;
        this.callback = callback;
    }

    @Override
    public void run() {
        // TextUtils.isEmpty is true for null or "", so a missing vid or dataSource posts nothing,
        // not even onStart.
        if (this.owner.dataSource != null && !TextUtils.isEmpty(vid)) {
            try {
                Gdx.app.postRunnable(new SeriesStartNotifier(this));
                ArrayList<MediaSeriesModel> series = this.owner.dataSource.getPlayUrls(vid, "1", "2000");
                Gdx.app.postRunnable(new SeriesResultNotifier(this, series));
            } catch (DataException e) {
            	e.printStackTrace();
                Gdx.app.postRunnable(new SeriesErrorNotifier(this, e));
            }
        }
    }
}
