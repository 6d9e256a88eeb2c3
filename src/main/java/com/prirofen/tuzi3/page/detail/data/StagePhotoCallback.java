/*
 * Applies the outcome of the stage-photo fetch to the page's view on the render thread.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.data.DataException;

import java.util.List;

class StagePhotoCallback implements LoadCallback<List<String>> {
    final StagePhotoPage page;

    StagePhotoCallback(StagePhotoPage page) {
        this.page = page;
    }

    @Override
    public void onStart(Object tag) {
        if (page.view != null) {
            page.view.setLoading(true);
        }
    }

    @Override
    public void onError(Object tag, DataException e) {
		if (page.view != null) {
			page.view.setLoading(false);
			// Uses the same pair of calls, loading off and setPlaying(true), that
			// FriendListController uses for its empty state.
			page.view.setPlaying(true);
		}
    }

    @Override
    public void onSuccess(Object tag, List<String> list) {
		// Results that arrive after the hosting page is released are dropped, so photos are never
		// shown on a released page.
		if (page.context == null || !page.context.isReleased()) {
			if (page.view != null) {
				page.view.setLoading(false);
			}
			page.showPhotos(list);
		}
    }
}
