/*
 * Runs on a background thread to set the user's avatar to the picked photo id, then updates the UI
 * on the render thread. A non-empty URL from the server is saved to the account data store, and
 * two runnables are queued in order: one refreshes the parent user-centre page's user info, the
 * other passes the URL to the settings page. Whatever happens, a last runnable turns loading off.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import android.text.TextUtils;

import com.badlogic.gdx.Gdx;
import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.page.usercenter.UserCenterPage2;
import com.prirofen.tuzi3.util.AccountManager;

class PhotoFetchTask implements Runnable {
    private final int id;
    final PlaylistRefreshListener listener;

    PhotoFetchTask(PlaylistRefreshListener listener, int i) {
        this.listener = listener;
        this.id = i;
    }

    @Override
    public void run() {
        try {
            String photoUrl = new TuziApiClient().updateAvatar(String.valueOf(this.id));
            if (!TextUtils.isEmpty(photoUrl) && photoUrl != null) {
                AccountManager.getInstance().initDataStore().savePhoto(photoUrl);
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        ((UserCenterPage2) listener.page.getPage().getParent()).refreshUserInfo();
                    }
                });
                Gdx.app.postRunnable(new ApplyPhotoRunnable(this, photoUrl));
            }
        } catch (DataException e) {
            // A DataException skips the save and both UI updates and shows an error toast; the
            // finally block still runs.
            Utils.showToast(Tuzi3App.getResString(R.string.settings_logonsuccsess_selectphoto_error));
            e.printStackTrace();
        } finally {
            // Queued after any runnables posted above, so loading is cleared last.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    listener.page.getPage().setLoading(false);
                }
            });
        }
    }
}
