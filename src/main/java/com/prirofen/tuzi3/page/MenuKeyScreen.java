package com.prirofen.tuzi3.page;

import com.badlogic.gdx.a.a.b_2;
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
    public boolean onKey(int keyCode, b_2 actor) {
        // Key code 82 is Android's KEYCODE_MENU, so pressing the menu key again hides this popup.
        if (keyCode == 82) {
            this.hide();
            return true;
        }
        return super.onKey(keyCode, actor);
    }
}
