/*
 * Keeps the owner grid's dragging flag: a touch-down sets it to true, any drag movement clears it,
 * and touch-up leaves it as it is.
 */
package com.prirofen.lib.scroll;

class DragStateListener implements TouchListener {
    final GridView owner;
    DragStateListener(GridView grid) { owner = grid; }

    @Override
    public void onTouchDown(float x, float y) {
        owner.dragging = true;
    }

    @Override
    public void onTouchDrag(float x, float y) {
        owner.dragging = false;
    }

    @Override
    public void onTouchUp(float x, float y) {
    }
}
