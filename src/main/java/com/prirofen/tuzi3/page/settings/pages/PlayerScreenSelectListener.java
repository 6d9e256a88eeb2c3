package com.prirofen.tuzi3.page.settings.pages;

import com.prirofen.tuzi3.page.settings.player.OptionSelectListener;

/**
 * Forwards screen choices to the panel's screenListener, ignoring them while it is null.
 */
class PlayerScreenSelectListener implements OptionSelectListener {
    final PlayerSettingsPanel page;

    PlayerScreenSelectListener(PlayerSettingsPanel page) {
        this.page = page;
    }

    public void onOptionSelected(int position, String option) {
        if (page.screenListener != null) {
            page.screenListener.onScreenSelected(position, option);
        }
    }
}
