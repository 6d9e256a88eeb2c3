/*
 * Result handler for RemoveCollectThread in toggleCollect: a true result calls sendFavRefresh,
 * while start, error, null and false do nothing.
 */
package com.prirofen.tuzi3.page.actor;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;

class CollectBoolCallback implements LoadCallback<Boolean> {
    final ActorPage page;

    CollectBoolCallback(ActorPage page) {
        this.page = page;
    }

    @Override
    public void onStart(Object data) {
    }

    @Override
    public void onError(Object data, DataException error) {
    }

    @Override
    public void onSuccess(Object data, Boolean status) {
        if (null != status && status) {
            page.sendFavRefresh();
        }
    }
}
