/*
 * Popup listener for the share dialog. It starts the SharePage button animation when the popup
 * shows and marks the page busy when it hides. The stored view must be a SharePage, because both
 * methods cast it.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.lib.gdx.PopupListener;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.tuzi3.page.detail.list.SharePage;

class ShareDialogListener implements PopupListener {
    final MediaDetailPage3 page;
    private final com.badlogic.gdx.a.a.Actor view;

    ShareDialogListener(MediaDetailPage3 page,com.badlogic.gdx.a.a.Actor view) {
        this.page = page;
        this.view = view;
    }

    @Override
    public void onShown(PopupView dialog) {
        ((SharePage) view).animateButtons();
    }

    @Override
    public void onHidden(PopupView dialog,Object obj) {
        ((SharePage) view).setBusy(true);
    }
}
