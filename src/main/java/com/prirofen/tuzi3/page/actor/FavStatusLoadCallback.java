/*
 * Handles the logged-in collect check that checkCollect starts with ActorInfoLoader. A non-null
 * MediaUserInfoModel sets page.collected from isCollected and posts FavStatusLoadRunnable to sync
 * the button. A null model, start and error change nothing, so collected keeps its previous value.
 */
package com.prirofen.tuzi3.page.actor;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.MediaUserInfoModel;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;

class FavStatusLoadCallback implements LoadCallback<MediaUserInfoModel> {
    final ActorPage page;

    FavStatusLoadCallback(ActorPage page) {
        this.page = page;
    }

    @Override
    public void onStart(Object data) {
    }

    @Override
    public void onError(Object data, DataException error) {
    }

    @Override
    public void onSuccess(Object data, MediaUserInfoModel model) {
        if (null != model) {
            page.collected = model.isCollected();
            Gdx.app.postRunnable(new FavStatusLoadRunnable(this));
        }
    }
}
