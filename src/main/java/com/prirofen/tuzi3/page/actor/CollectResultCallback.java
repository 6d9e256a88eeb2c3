/*
 * Result handler for AddCollectThread in toggleCollect: it calls sendFavRefresh only when a
 * ResultStatus arrives with status 200; start, error, null and any other status are ignored.
 */
package com.prirofen.tuzi3.page.actor;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.ResultStatus;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;

class CollectResultCallback implements LoadCallback<ResultStatus> {
    final ActorPage page;

    CollectResultCallback(ActorPage page) {
        this.page = page;
    }

    @Override
    public void onStart(Object data) {
    }

    @Override
    public void onError(Object data, DataException error) {
    }

    @Override
    public void onSuccess(Object data, ResultStatus status) {
        if (null != status && 200 == status.getStatus()) {
            page.sendFavRefresh();
        }
    }
}
