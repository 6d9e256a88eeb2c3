/*
 * Acts only on drag events: each drag maps its x to a grid index, scrolls there, refreshes the
 * layout and then calls resetPending.
 */
package com.prirofen.lib.scroll;

class PageReleaseListener implements TouchListener {
    final GridView owner;
    PageReleaseListener(GridView grid) { owner = grid; }

    @Override
    public void onTouchDown(float x, float y) {
    }

    @Override
    public void onTouchDrag(float x, float y) {
        int col = owner.indexAtScroll(x);
        owner.scrollToPending(col);
        owner.refreshLayout();
        owner.resetPending();
    }

    @Override
    public void onTouchUp(float x, float y) {
    }
}
