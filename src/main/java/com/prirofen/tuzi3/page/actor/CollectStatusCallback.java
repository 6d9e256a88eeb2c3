/*
 * Takes the logged-out collect check from CheckCollectThread, stores it in page.collected and
 * posts CollectStatusRunnable to update the button; start and error leave everything unchanged.
 */
package com.prirofen.tuzi3.page.actor;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;

class CollectStatusCallback implements LoadCallback<Boolean> {
    final ActorPage page;

    CollectStatusCallback(ActorPage page) {
        this.page = page;
    }

    @Override
    public void onStart(Object data) {
    }

    @Override
    public void onError(Object data, DataException error) {
    }

    @Override
    public void onSuccess(Object data, Boolean collected) {
        page.collected = collected;
        Gdx.app.postRunnable(new CollectStatusRunnable(this));
    }
}
