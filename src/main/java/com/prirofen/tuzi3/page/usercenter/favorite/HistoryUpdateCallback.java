/*
 * Handles the result of a history update for one media id in the same way as
 * FavoriteUpdateCallback, using the "his" key. Unlike that class, the record is stored and the
 * "his" broadcast is sent on every success call, even when the result is null.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.util.AccountManager;

class HistoryUpdateCallback implements TypedCallback<Boolean> {
    private final String mediaId;
    final UserSettingsTab page;

    HistoryUpdateCallback(UserSettingsTab page, String str) {
        this.page = page;
        this.mediaId = str;
    }

    @Override
    public void onError(DataException error) {
        AccountManager.getInstance().initDataStore().putRecord("his", this.mediaId);
    }

    @Override
    public void onSuccess(Object api, Boolean result) {
        AccountManager.getInstance().initDataStore().putRecord("his", this.mediaId);
        Intent intent = new Intent("com.prirofen.tuzi3.limit.update");
        intent.putExtra("type", "his");
        Tuzi3App.instance.sendBroadcast(intent);
        // A null result ends here silently; false shows the "update failed" toast, and true posts
        // HistoryUpdateDoneRunnable to the render thread.
        if (result != null) {
            if (result.booleanValue()) {
                Gdx.app.postRunnable(new HistoryUpdateDoneRunnable(this));
            } else {
                Utils.showToast("更新失败");
            }
        }
    }
}
