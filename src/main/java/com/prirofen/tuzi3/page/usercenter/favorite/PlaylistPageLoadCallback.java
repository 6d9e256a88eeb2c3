/*
 * Applies a playlist page load to EditPlaylistPage on the render thread and reports it to the
 * paging listener. onStart shows loading. onError and an empty result both report failure for
 * page.currentPage and show the empty state only when nothing was loaded before; a non-empty
 * result sets totalCount and the header count and passes the list on.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.model.vo.MediaListPageModel;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;

import java.util.List;

class PlaylistPageLoadCallback implements LoadCallback<MediaListPageModel> {
    final EditPlaylistPage page;

    PlaylistPageLoadCallback(EditPlaylistPage page) {
        this.page = page;
    }

    @Override
    public void onStart(Object api) {
        page.getPlaylistPage().setLoading(true);
    }

    @Override
    public void onError(Object api, DataException error) {
        error.showError();
        page.hideLoading();
        List<MediaListModel> items = page.getPlaylistPage().getMediaList().getItems();
        // An error on a later page keeps the items already shown; only an empty list switches to
        // the empty view.
        if (items == null || items.size() <= 0) {
            page.getPlaylistPage().setEmptyVisible(true);
            page.getPlaylistPage().setHeaderVisible(false);
        }
        if (page.pageListener != null) {
            page.pageListener.onDataObtainedFailed(page.currentPage);
        }
    }

    @Override
    public void onSuccess(Object api, MediaListPageModel result) {
        // A released screen drops the result entirely, including the listener call.
        if (page.screen == null || !page.screen.isReleased()) {
            page.hideLoading();
            // Example: an empty page on a list with no items shows the empty view and reports the
            // page as failed, while the same result after earlier pages leaves those items in
            // place.
            if (result == null || result.getList() == null || result.getList().size() <= 0) {
                List<MediaListModel> items = page.getPlaylistPage().getMediaList().getItems();
                if (items == null || items.size() <= 0) {
                    page.getPlaylistPage().setEmptyVisible(true);
                    page.getPlaylistPage().setHeaderVisible(false);
                    page.getPlaylistPage().onEdgeLeft();
                }
                if (page.pageListener != null) {
                    page.pageListener.onDataObtainedFailed(page.currentPage);
                    return;
                }
                return;
            }
            // The server total becomes totalCount rather than this page's size, so the header can
            // show 130 while only 60 items are loaded.
            page.totalCount = result.getTotal();
            page.getPlaylistPage().setHeaderVisible(true);
            page.getPlaylistPage().updateAdapter(page.totalCount);
            page.getPlaylistPage().setHeaderCount(result.getTotal(), "");
            if (page.pageListener != null) {
                // currentPage is read now, so it names the latest requested page.
                page.pageListener.onDataObtained(page.currentPage, result.getList());
            }
        }
    }
}
