/*
 * Background thread that ActorPage.checkCollect uses when no user is logged in. It asks
 * TuziApiClient.hasLocalMedia whether the id and type are stored. It posts start, then result or
 * DataException runnables to the application thread, in that order.
 */
package com.prirofen.tuzi3.page.actor;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;

class CheckCollectThread extends Thread {
    final ActorPage page;
    LoadCallback<Boolean> callback;
    private String actorId;
    private String type;

    public CheckCollectThread(ActorPage page, String actorId, String type, LoadCallback<Boolean> callback) {
        this.page = page;
        this.actorId = actorId;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            if (false) {
                throw (DataException) null;
            }
            Gdx.app.postRunnable(new CheckCollectStartRunnable(this));
            TuziApiClient client = new TuziApiClient();
            // With the CollectStatusCallback from checkCollect, this answer ends up in
            // page.collected.
            boolean has = client.hasLocalMedia(actorId, type);
            Gdx.app.postRunnable(new CheckCollectResultRunnable(this, has));
        } catch (DataException e) {
            Gdx.app.postRunnable(new CheckCollectErrorRunnable(this, e));
        }
    }

}
