/*
 * Popup listener whose onHidden calls MsgManager.getInstance().clearMessages() each time the
 * watched popup hides; onShown does nothing.
 */
package com.prirofen.tuzi3.page;

import com.prirofen.lib.gdx.PopupListener;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.tuzi3.usermsg.MsgManager;

class PageEventListener
implements PopupListener {
    final BasePage page;

    PageEventListener(BasePage basePage) {
        this.page = basePage;
    }

    @Override
    public void onHidden(PopupView popupView, Object object) {
        MsgManager.getInstance().clearMessages();
    }

    @Override
    public void onShown(PopupView popupView) {
    }
}
