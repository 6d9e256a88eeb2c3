/*
 * Forwards a value chosen in the panel's sound picker to the panel's sound listener, read at event
 * time; nothing happens while that listener is null.
 */
package com.prirofen.tuzi3.page.settings.pages;

import com.prirofen.tuzi3.page.settings.player.ValueSelectListener;

class PlayerSoundSelectListener implements ValueSelectListener {
    final PlayerSettingsPanel page;

    PlayerSoundSelectListener(PlayerSettingsPanel page) {
        this.page = page;
    }

    public void onValueSelected(int position, String option) {
        if (page.soundListener != null) {
            page.soundListener.onSoundSelected(position, option);
        }
    }
}
