/*
 * Popup listener that drives a share page: when the popup is shown it starts the page's button
 * animation, and when it is hidden it marks the page busy. The target is cast to SharePage on each
 * event, so it must be one.
 */
package com.prirofen.tuzi3.page.billboard;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.PopupListener;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.tuzi3.page.detail.list.SharePage;

class DetailPageListener implements PopupListener {
    /** Outer page instance. */
    final BillboardPage2 page;
    private final Actor target;

    DetailPageListener(BillboardPage2 page, Actor target) {
        this.page = page;
        this.target = target;
    }

    @Override
    public void onShown(PopupView popupview) {
        ((SharePage) target).animateButtons();
    }

    @Override
    public void onHidden(PopupView popupview, Object obj) {
        ((SharePage) target).setBusy(true);
    }
}
