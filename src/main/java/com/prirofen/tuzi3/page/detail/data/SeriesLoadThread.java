/*
 * Fetches the play series for one video id off the render thread and posts start, result or error
 * runnables back through libGDX. With no data source or an empty id it posts nothing, so the
 * callback never learns of the attempt.
 */
package com.prirofen.tuzi3.page.detail.data;

import android.text.TextUtils;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.MediaSeriesModel;

import java.util.ArrayList;

class SeriesLoadThread extends Thread {
    final MediaDetailPage3 page;
    LoadCallback<ArrayList<MediaSeriesModel>> callback;
    private String id;

    public SeriesLoadThread(MediaDetailPage3 page, String id, LoadCallback<ArrayList<MediaSeriesModel>> seriesLoadCallback) {
        super();
        this.page = page;
        this.id = id;
        this.callback = seriesLoadCallback;
    }

    public void run() {
        if (page.dataSource != null) {
            if(!TextUtils.isEmpty(id)) {
                try {
                    Gdx.app.postRunnable(new SeriesStartRunnable(this));
                    ArrayList<MediaSeriesModel> result = page.dataSource.getTudanPlayUrls(id, "1", "2000");
                    // The result is posted exactly as returned, even when it is null, so the
                    // callback's onSuccess must handle a null list.
                    Gdx.app.postRunnable(new SeriesResultRunnable(this, result));
                } catch (DataException e) {
                    e.printStackTrace();
                    Gdx.app.postRunnable(new SeriesErrorRunnable(this, e));
                }
            }
        }
    }
}
