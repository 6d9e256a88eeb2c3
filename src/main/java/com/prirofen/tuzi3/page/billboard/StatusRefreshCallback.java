/*
 * Callback for the favorite-save result that ignores start and error events and tells the page
 * favorites changed on every success, without looking at the returned ResultStatus.
 */
package com.prirofen.tuzi3.page.billboard;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.ResultStatus;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;

class StatusRefreshCallback implements LoadCallback<ResultStatus> {
    /**
     * Outer page instance.
     */
    final BillboardPage2 page;

    StatusRefreshCallback(BillboardPage2 page) {
        this.page = page;
    }

    @Override
    public void onStart(Object obj) {
    }

    @Override
    public void onError(Object obj, DataException dataexception) {
    }

    @Override
    public void onSuccess(Object obj, ResultStatus resultStatus) {
        page.notifyFavChanged();
    }
}
