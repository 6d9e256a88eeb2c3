/*
 * Background thread for EpisodeDetailPage that fetches the detail for one id via getTudanDetail
 * and reports on the render thread: LoadStartTask first, then LoadSuccessTask with the unwrapped
 * MediaDetailModel, NoDataTask for a null record, or LoadErrorTask on DataException.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.model.vo.VoVideoDetailDataModels;

class DetailLoadThread extends Thread {
    private String videoId;
    final EpisodeDetailPage owner;
    LoadCallback<MediaDetailModel> callback;

    public DetailLoadThread(EpisodeDetailPage episodePage, String str, LoadCallback<MediaDetailModel> loadCallback) {
        super();
        this.owner = episodePage;
        videoId = str;
        callback = loadCallback;
    }

    public void run() {
        try {
            Gdx.app.postRunnable(new LoadStartTask(this));
            VoVideoDetailDataModels records = owner.dataSource.getTudanDetail(videoId);
            if (records == null) {
                Gdx.app.postRunnable(new NoDataTask(this));
                return;
            }
            Gdx.app.postRunnable(new LoadSuccessTask(this, records.getMediaDetailModel()));
        } catch (DataException e) {
            e.printStackTrace();
            Gdx.app.postRunnable(new LoadErrorTask(this, e));
        }
    }
}
