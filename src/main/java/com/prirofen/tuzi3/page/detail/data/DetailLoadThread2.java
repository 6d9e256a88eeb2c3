/*
 * Runs the add-favorite request for one detail model on its own thread and hands each outcome back
 * through Gdx.app.postRunnable, which runs the runnable on the libGDX rendering thread. When the
 * page has no dataSource, run returns without posting anything.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.ResultStatus;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;

class DetailLoadThread2 extends Thread {
    LoadCallback<ResultStatus> callback;
    private MediaDetailModel detailModel;
    final BaseDetailPage page;

    public DetailLoadThread2(final BaseDetailPage page, final MediaDetailModel detailModel, final LoadCallback callback) {
        super();
        this.page = page;
        this.detailModel = detailModel;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.page.dataSource != null) {
            try {
                // This notifier is queued before addFavorite is called, so it is posted even when
                // that call throws and ErrorNotifier follows it.
                com.badlogic.gdx.Gdx.app.postRunnable(new EmptyResultNotifier(this));
                com.badlogic.gdx.Gdx.app.postRunnable((Runnable)new ErrorResultNotifier(this,this.page.dataSource.addFavorite(this.detailModel)));
            }
            catch (DataException ex) {
                com.badlogic.gdx.Gdx.app.postRunnable(new ErrorNotifier(this, ex));
            }
        }
    }
}
