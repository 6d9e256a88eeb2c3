/*
 * Forwards a value chosen in the panel's screen picker to the panel's screen listener, read at
 * event time, and drops it while that listener is null.
 */
package com.prirofen.tuzi3.page.settings.pages;

import com.prirofen.tuzi3.page.settings.player.ValueSelectListener;

class PlayerScreenSelectListener implements ValueSelectListener {
    final PlayerSettingsPanel page;

    PlayerScreenSelectListener(PlayerSettingsPanel page) {
        this.page = page;
    }

    public void onValueSelected(int position, String option) {
        if (page.screenListener != null) {
            page.screenListener.onScreenSelected(position, option);
        }
    }
}
