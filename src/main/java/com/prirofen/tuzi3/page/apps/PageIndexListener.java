/*
 * Stores each position the grid reports through onChildAdded into page.scrollPosition, which
 * ListRefresher later passes back to select that item.
 */
package com.prirofen.tuzi3.page.apps;

import com.prirofen.lib.scroll.ChildAddListener;

/** Records the position reported by the grid. */
class PageIndexListener implements ChildAddListener {
    final RecommendAppPage page;

    PageIndexListener(RecommendAppPage owner) {
        this.page = owner;
    }

    @Override
    public void onChildAdded(int position, com.badlogic.gdx.a.a.Actor child) {
        this.page.scrollPosition = position;
    }
}
