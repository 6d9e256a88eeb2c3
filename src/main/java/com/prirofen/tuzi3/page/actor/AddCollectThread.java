/*
 * Background thread that adds one favourite. It posts a start notice, calls saveFavorite with the
 * MediaDetailModel, then posts either the result or the DataException. Each step reaches the
 * callback on the application thread through its own runnable, in that order.
 */
package com.prirofen.tuzi3.page.actor;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.ResultStatus;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;

class AddCollectThread extends Thread {
    final ActorPage page;
    /**
     * Package-visible so the three runnables can read it; a null value makes them do nothing.
     */
    LoadCallback<ResultStatus> callback;
    private MediaDetailModel model;

    public AddCollectThread(ActorPage page, MediaDetailModel model, LoadCallback<ResultStatus> callback) {
        this.page = page;
        this.model = model;
        this.callback = callback;
    }


    @Override
    public void run() {
        try {
            // The start notice is queued before the blocking call, so onStart always runs ahead of
            // the result or error.
            Gdx.app.postRunnable(new AddCollectStartRunnable(this));
            TuziApiClient client = new TuziApiClient();
            ResultStatus ret = client.saveFavorite(model);
            Gdx.app.postRunnable(new AddCollectResultRunnable(this, ret));
        } catch (DataException e) {
            // Only DataException is turned into an error callback.
            Gdx.app.postRunnable(new AddCollectErrorRunnable(this, e));
        }
    }

}
