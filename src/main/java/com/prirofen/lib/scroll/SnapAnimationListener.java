/*
 * A tween on the target list that, after each base step, keeps the owner grid scrolled to its
 * focused child while the grid is focused, and records the latest tween value.
 */
package com.prirofen.lib.scroll;

class SnapAnimationListener extends Tween {
    final GridView owner;
    SnapAnimationListener(GridView grid, AbsListView2 target) {
        super(target);
        owner = grid;
    }

    @Override
    public void onTween(float v, Object userData) {
        super.onTween(v, userData);
        if (owner.focusedChild != null && owner.isFocused()) {
            // isFocused() is checked each step, so snapping can stop mid-tween.
            owner.scrollToView(owner.focusedChild);
        }
        owner.lastTweenValue = v;
    }
}
