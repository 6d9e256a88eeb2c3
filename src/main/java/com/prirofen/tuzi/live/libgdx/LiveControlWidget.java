/*
 * Grid list used as the live control view: it moves focus on the two vertical direction keys only,
 * scrolls with no fling momentum, repositions focus after every focus update and consumes every
 * touch-up event.
 */
package com.prirofen.tuzi.live.libgdx;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.GridView;

public class LiveControlWidget extends GridView {
    public LiveControlWidget(BasePage2 screen) {
        super(screen);
        clearItemAnimations();
    }

    private void clearItemAnimations() {
        // 19、20 为上下方向键
        enableDirection(19);
        enableDirection(20);
        // A fling factor of zero leaves no momentum after a fling, and the target scroll starts at
        // 0.
        setFlingFactor(0.0f);
        setScrollToItemFactor(0.25f);
        setTargetScroll(0f);
    }

    @Override
    protected void updateFocusedChild() {
        super.updateFocusedChild();
        adjustFocusPosition();
    }

    @Override
    public boolean dispatchTouchUp(int x, int y) {
        // Returns true after the base handling, so the event counts as consumed whatever the base
        // returned.
        super.dispatchTouchUp(x, y);
        return true;
    }

}
