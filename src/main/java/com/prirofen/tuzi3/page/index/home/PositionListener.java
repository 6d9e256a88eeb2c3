/*
 * Records each position the grid reports in AppListPage.selectedIndex, so that a refresh can
 * restore that selection.
 */
package com.prirofen.tuzi3.page.index.home;

import com.prirofen.lib.scroll.ChildAddListener;

class PositionListener implements ChildAddListener {
    final AppListPage owner;

    PositionListener(AppListPage outer) {
        this.owner = outer;
    }

    public void onChildAdded(int position, com.badlogic.gdx.a.a.Actor actor) {
        this.owner.selectedIndex = position;
    }
}
