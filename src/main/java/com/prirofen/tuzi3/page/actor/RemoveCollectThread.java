/*
 * Background thread that toggleCollect starts to remove one favourite through
 * TuziApiClient.removeFavoriteItem. Before the call it posts a TagsCallbackRunnable. Afterwards it
 * posts a SelectionCallbackRunnable with the boolean result, or an ErrorCallbackRunnable with the
 * DataException. Each is built from this thread and run on the application thread.
 */
package com.prirofen.tuzi3.page.actor;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;

class RemoveCollectThread extends Thread {
    final ActorPage page;
    /**
     * Package-visible so the posted runnables can reach it; toggleCollect passes a
     * CollectBoolCallback.
     */
    LoadCallback<Boolean> callback;
    private MediaDetailModel model;

    public RemoveCollectThread(ActorPage page, MediaDetailModel model, LoadCallback<Boolean> callback) {
        this.page = page;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            Gdx.app.postRunnable(new TagsCallbackRunnable(this));
            TuziApiClient client = new TuziApiClient();
            boolean ret = client.removeFavoriteItem(model);
            Gdx.app.postRunnable(new SelectionCallbackRunnable(this, ret));
        } catch (DataException e) {
            Gdx.app.postRunnable(new ErrorCallbackRunnable(this, e));
        }
    }

}
