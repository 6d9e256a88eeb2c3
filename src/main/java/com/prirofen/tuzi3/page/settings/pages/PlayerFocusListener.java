/*
 * Toggle listener the player page gives to its panel; it keeps the page but takes no action on
 * focus toggles.
 */
package com.prirofen.tuzi3.page.settings.pages;

import com.prirofen.lib.gdx.EventToggleListener;

class PlayerFocusListener implements EventToggleListener {
    final PlayerSettingsPage page;

    PlayerFocusListener(PlayerSettingsPage page) {
        this.page = page;
    }

    @Override
    public void onEventToggled(com.badlogic.gdx.a.a.Group group, boolean hasFocus) {

    }
}
