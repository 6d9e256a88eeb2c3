/*
 * Timed action that moves an AbsListView2's scrollOffset linearly from a start value to an end
 * value, reporting the start on construction, each interim value on update and the end value when
 * finished.
 */
package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.a.TemporalAction;

final class ScrollAnimation extends TemporalAction {
    final AbsListView2 target;
    private final float startValue;
    private final float endValue;

    public ScrollAnimation(AbsListView2 widget, float y, float position) {
        this.target = widget;
        this.startValue = y;
        this.endValue = position;

        widget.notifyScrolled(y);
    }

    @Override
    protected void update(float percentDelta) {
        // With start 0, end 200 and percent 0.25 the offset becomes 50.
        target.scrollOffset = startValue + (endValue - startValue) * percentDelta;
        target.notifyScroll(target.scrollOffset);
    }

    @Override
    protected void end() {
        target.notifyScrollEnd(endValue);
    }
}
