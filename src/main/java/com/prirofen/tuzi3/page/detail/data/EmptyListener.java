/*
 * Popup listener whose shown and hidden callbacks both do nothing; it keeps the page reference but
 * never reads it.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.lib.gdx.PopupListener;
import com.prirofen.lib.gdx.PopupView;

class EmptyListener implements PopupListener {
    final BaseDetailPage page;

    EmptyListener(final BaseDetailPage page) {
        this.page = page;
    }

    @Override
    public void onHidden(final PopupView popupView, final Object o) {
    }

    @Override
    public void onShown(final PopupView popupView) {
    }
}
