/*
 * Forwards popup events to a detail view that must be a SharePage, because both callbacks cast it:
 * showing the popup animates the view's buttons, and hiding it sets the view busy.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.PopupListener;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.tuzi3.page.detail.list.SharePage;

class DetailRetryListener implements PopupListener {
    private final Actor detailView;
    final BaseDetailPage page;

    DetailRetryListener(final BaseDetailPage page, final Actor detailView) {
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
