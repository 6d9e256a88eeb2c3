/*
 * Hides the popup that holds the report dialog when the report controller invokes it; one instance
 * is built for each popup.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.lib.gdx.PopupView;

class MediaDetailDismissListener implements VoidCallback {
    final MediaDetailPage3 page;
    private final PopupView dialog;

    MediaDetailDismissListener(MediaDetailPage3 page,PopupView dialog) {
        this.page = page;
        this.dialog=dialog;
    }

    @Override
    public void call() {
        dialog.hide();
    }
}
