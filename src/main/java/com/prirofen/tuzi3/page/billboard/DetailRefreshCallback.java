/*
 * Callback for the favorite-removal result that ignores start and error events and tells the page
 * favorites changed on any success, whether the returned Boolean is true or false.
 */
package com.prirofen.tuzi3.page.billboard;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;

class DetailRefreshCallback implements LoadCallback<Boolean> {
    /**
     * Outer page instance.
     */
    final BillboardPage2 page;

    DetailRefreshCallback(BillboardPage2 page) {
        this.page = page;
    }

    @Override
    public void onStart(Object obj) {
    }

    @Override
    public void onError(Object obj, DataException dataexception) {
    }

    @Override
    public void onSuccess(Object obj, Boolean aBoolean) {
        page.notifyFavChanged();
    }
}
