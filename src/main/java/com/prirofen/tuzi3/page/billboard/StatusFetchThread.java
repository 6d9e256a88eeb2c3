/*
 * Background thread that saves a media item as a favorite through the API client and reports back
 * on libGDX's render thread. It posts a start notice and then the returned ResultStatus or the
 * DataException, each as its own Runnable that reads the shared callback field.
 */
package com.prirofen.tuzi3.page.billboard;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.ResultStatus;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;

class StatusFetchThread extends Thread {
    /**
     * Outer page instance.
     */
    final BillboardPage2 page;
    private MediaDetailModel detail;
    LoadCallback<ResultStatus> callback;

    public StatusFetchThread(BillboardPage2 page, MediaDetailModel detail, LoadCallback callback) {
        this.page = page;
        this.detail = detail;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Unlike the removal thread, detail isn't checked here, so onStart is always posted first.
        try {
            Gdx.app.postRunnable(new StatusPreNotifier(this));
            ResultStatus resultstatus = new TuziApiClient().saveFavorite(detail);
            Gdx.app.postRunnable(new StatusResultNotifier(this, resultstatus));
        } catch (DataException dataexception) {
            Gdx.app.postRunnable(new StatusErrorNotifier(this, dataexception));
        }
    }
}
