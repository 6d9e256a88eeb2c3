/*
 * Handles the result of a favourites update for one media id. Failure and any non-null result both
 * store the id under the "fav" record key. A non-null result also broadcasts the update intent
 * with type "fav", and a true result posts FavoriteUpdateDoneRunnable to the render thread, while
 * a null result does nothing at all.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.util.AccountManager;

class FavoriteUpdateCallback implements TypedCallback<Boolean> {
    private final String mediaId;
    final UserSettingsTab page;

    FavoriteUpdateCallback(UserSettingsTab page, String str) {
        this.page = page;
        this.mediaId = str;
    }

    @Override
    public void onError(DataException error) {
        AccountManager.getInstance().initDataStore().putRecord("fav", this.mediaId);
    }

    @Override
    public void onSuccess(Object api, Boolean result) {
        if (result != null) {
            AccountManager.getInstance().initDataStore().putRecord("fav", this.mediaId);
            Intent it = new Intent("com.prirofen.tuzi3.limit.update");
            it.putExtra("type", "fav");
            Tuzi3App.instance.sendBroadcast(it);
            if (result.booleanValue()) {
                Gdx.app.postRunnable(new FavoriteUpdateDoneRunnable(this));
            }
        }
    }
}
