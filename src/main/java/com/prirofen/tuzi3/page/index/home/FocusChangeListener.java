/*
 * Reacts to the shortcut panel's toggle. When enabled, it scrolls the grid back by its current
 * offset, if that offset is non-zero, and sets the selected index to 0. When disabled, it raises
 * the grid above the panel.
 */
package com.prirofen.tuzi3.page.index.home;

import com.prirofen.lib.gdx.EventToggleListener;

class FocusChangeListener implements EventToggleListener {
    final AppListPage owner;

    FocusChangeListener(AppListPage outer) {
        this.owner = outer;
    }

    public void onEventToggled(com.badlogic.gdx.a.a.Group group, boolean enabled) {
        if (enabled) {
            if (this.owner.scroller.getScrollOffset() != 0.0F)
                this.owner.scroller.scrollTo(-this.owner.scroller.getScrollOffset(), 0.2F);
            this.owner.selectedIndex = 0;
            return;
        }
        this.owner.scroller.toFront();
    }
}
