/*
 * Tracks a series list load: onStart sets loadingSeries, and success or error clears it and
 * disables the detail view. On success the list goes into seriesList before onSeriesReady runs, so
 * that call sees it.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.MediaSeriesModel;

import java.util.ArrayList;

class DetailSeriesCallback implements LoadCallback<ArrayList<MediaSeriesModel>> {
    final BaseDetailPage page;

    DetailSeriesCallback(final BaseDetailPage page) {
        this.page = page;
    }

    @Override
    public void onSuccess(final Object tag, final ArrayList<MediaSeriesModel> object) {
        // A missing or released context drops the result and skips every update, leaving
        // loadingSeries true from onStart.
        if (this.page.context == null) {
            return;
        }
        if (this.page.context.isReleased()) {
            return;
        }
        this.page.loadingSeries = false;
        this.page.detailView.setEnabled(false);
        this.page.seriesList = object;
        this.page.onSeriesReady();
    }

    @Override
    public void onError(final Object tag, final DataException ex) {
        this.page.detailView.setEnabled(false);
        this.page.loadingSeries = false;
    }

    @Override
    public void onStart(final Object tag) {
        this.page.loadingSeries = true;
    }
}
