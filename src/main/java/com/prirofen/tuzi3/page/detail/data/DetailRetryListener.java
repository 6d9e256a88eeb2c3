package com.prirofen.tuzi3.page.detail.data;

import com.badlogic.gdx.a.a.b_2;
import com.prirofen.lib.gdx.PopupListener;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.tuzi3.page.detail.list.SharePage;

/**
 * Popup listener that drives the detailView given to it as a SharePage. That argument must be a
 * SharePage, or both callbacks throw ClassCastException.
 */
class DetailRetryListener implements PopupListener {
    private final b_2 detailView;
    final BaseDetailPage page;

    DetailRetryListener(final BaseDetailPage page, final b_2 detailView) {
        this.page = page;
        this.detailView = detailView;
    }

    @Override
    public void onHidden(final PopupView popupView, final Object o) {
        ((SharePage)this.detailView).setBusy(true);
    }

    @Override
    public void onShown(final PopupView popupView) {
        ((SharePage)this.detailView).animateButtons();
    }
}
