/*
 * Popup for a BasePage whose key handling adds one case to PopupView.onKey; its superclass is
 * built from the BasePage2 argument, while the BasePage is kept in page.
 */
package com.prirofen.tuzi3.page;

import android.view.KeyEvent;
import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PopupView;

class MenuKeyScreen
extends PopupView {
    final BasePage page;

    MenuKeyScreen(BasePage basePage, BasePage2 basePage2) {
        super(basePage2);
        this.page = basePage;
    }

    @Override
    public boolean onKey(int keyCode, Actor actor) {
        // Pressing the menu key again hides this popup.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            this.hide();
            return true;
        }
        return super.onKey(keyCode, actor);
    }
}
