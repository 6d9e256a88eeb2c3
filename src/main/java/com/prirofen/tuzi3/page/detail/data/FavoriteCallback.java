/*
 * Applies the result of a favorite request: false calls the page's uncollect, and true calls
 * collect and then sendFavRefresh. No collected flags are written here, and start and error are
 * ignored.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.data.DataException;

class FavoriteCallback implements LoadCallback<Boolean> {
    final BaseDetailPage page;

    FavoriteCallback(final BaseDetailPage page) {
        this.page = page;
    }

    @Override
    public void onError(final Object tag, final DataException ex) {
    }

    @Override
    public void onStart(final Object tag) {
    }

    @Override
    public void onSuccess(final Object tag, final Boolean b) {
        if (!b) {
            this.page.uncollect();
        }
        else {
            this.page.collect();
            this.page.sendFavRefresh();
        }
    }
}
