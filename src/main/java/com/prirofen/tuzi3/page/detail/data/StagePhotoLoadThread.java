/*
 * Fetches the photo list for one stage id off the render thread and posts start, result or error
 * runnables back through libGDX. Nothing is posted when the page has no repository, which is the
 * case when its stage id was empty.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;

import java.util.List;

class StagePhotoLoadThread extends Thread {
    final StagePhotoPage page;
    LoadCallback<List<String>> callback;
    private String stageId;

    public StagePhotoLoadThread(StagePhotoPage page,String stageId,LoadCallback<List<String>> callback) {
        super();
        this.page = page;
        this.callback = callback;
        this.stageId = stageId;
    }

    public void run() {
        if (page.repository != null) {
            try {
                Gdx.app.postRunnable(new StagePhotoStartRunnable(this));
                List<String> result = page.repository.getPicUrls(stageId);
                Gdx.app.postRunnable(new StagePhotoResultRunnable(this, result));

            } catch (DataException e) {
                e.printStackTrace();
                Gdx.app.postRunnable(new StagePhotoErrorRunnable(this, e));
            }
        }
    }
}
