/*
 * Background thread that removes a media item from favorites through the API client and reports
 * back on libGDX's render thread. It posts a start notice and then either the boolean result or
 * the DataException, each as a separate Runnable that reads the shared callback field.
 */
package com.prirofen.tuzi3.page.billboard;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;

class BooleanFetchThread extends Thread {
    /**
     * Outer page instance.
     */
    final BillboardPage2 page;
    private MediaDetailModel detail;
    LoadCallback<Boolean> callback;

    public BooleanFetchThread(BillboardPage2 page, MediaDetailModel detail, LoadCallback callback) {
        this.page = page;
        this.detail = detail;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A null detail ends the thread with no callback at all, not even onStart.
        if (detail != null) {
            try {
                Gdx.app.postRunnable(new BooleanPreNotifier(this));
                boolean result = (new TuziApiClient()).removeFavoriteItem(detail);
                Gdx.app.postRunnable(new BooleanResultNotifier(this, result));
            } catch (DataException dataexception) {
                Gdx.app.postRunnable(new BooleanErrorNotifier(this, dataexception));
            }
        }
    }
}
