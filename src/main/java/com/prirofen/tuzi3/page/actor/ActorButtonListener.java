/*
 * Popup listener that ActorPage.showDialog attaches to each PopupView it opens; it passes the
 * popup's shown and hidden events on to the content actor, which it treats as a SharePage.
 */
package com.prirofen.tuzi3.page.actor;

import com.prirofen.lib.gdx.PopupListener;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.tuzi3.page.detail.list.SharePage;

class ActorButtonListener implements PopupListener {
    final ActorPage page;
    private final com.badlogic.gdx.a.a.Actor button;

    ActorButtonListener(ActorPage page, com.badlogic.gdx.a.a.Actor button) {
        this.page = page;
        this.button = button;
    }

    @Override
    public void onShown(PopupView dialog) {
        ((SharePage) button).animateButtons();
    }

    @Override
    public void onHidden(PopupView dialog, Object result) {
        ((SharePage) button).setBusy(true);
    }
}
