/*
 * Handles the actor-detail reply that ActorPage.loadActor requests. A non-null model is queued for
 * ActorPage.bindActor on the libGDX application thread. The page's listener, when set, is told
 * onLoaded. An error or a null model gives onFailed instead.
 */
package com.prirofen.tuzi3.page.actor;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.ActorModel;

class ActorLoadCallback implements TypedCallback<ActorModel> {
    final ActorPage page;

    ActorLoadCallback(ActorPage page) {
        this.page = page;
    }

    @Override
    public void onError(DataException e) {
        if (page.listener != null) {
            page.listener.onFailed();
        }
    }

    @Override
    public void onSuccess(Object extra, ActorModel model) {
        if(model != null){
            // postRunnable only queues the bind, so onLoaded below fires before bindActor has run.
            Gdx.app.postRunnable(new ActorModelRunnable(this, model));
            if (page.listener != null) {
                page.listener.onLoaded();
            }
        } else {
            if (page.listener != null) {
                page.listener.onFailed();

            }
        }
    }
}
