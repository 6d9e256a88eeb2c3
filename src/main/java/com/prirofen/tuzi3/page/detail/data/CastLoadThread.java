/*
 * Background thread that loads one video's detail from the owning CastDetailPage's data source and
 * reports through its callback on the render thread: a start task first, then a success task with
 * the unwrapped MediaDetailModel, a no-data task when the source returns null, or an error task on
 * DataException.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.model.vo.VoVideoDetailDataModels;

class CastLoadThread extends Thread {
    private String videoId;
    final CastDetailPage owner;
    LoadCallback<MediaDetailModel> callback;

    public CastLoadThread(CastDetailPage pageArgument, String str, LoadCallback<MediaDetailModel> loadCallback) {
        super();
        this.owner = pageArgument;
        videoId = str;
        callback = loadCallback;
    }

    public void run() {
        try {
            Gdx.app.postRunnable(new CastStartTask(this));
            VoVideoDetailDataModels record = owner.dataSource.getVideoDetail(videoId);
            if (record == null) {
                Gdx.app.postRunnable(new CastNoDataTask(this));
                return;
            }
            Gdx.app.postRunnable(new CastSuccessTask(this, record.getMediaDetailModel()));
        } catch (DataException e) {
            e.printStackTrace();
            Gdx.app.postRunnable(new CastErrorTask(this, e));
        }
    }
}
