/*
 * Copies the grid's focus state into AppListPage.hasFocus, which refreshes pass to setSelection,
 * and always returns false.
 */
package com.prirofen.tuzi3.page.index.home;

import com.prirofen.lib.scroll.NavigateHandler;

class FocusStateListener implements NavigateHandler {
    final AppListPage owner;

    FocusStateListener(AppListPage outer) {
        this.owner = outer;
    }

    public boolean onNavigate(boolean focused) {
        this.owner.hasFocus = focused;
        return false;
    }
}
