/*
 * Animates the pager's offset from startOffset to endOffset as percent goes from 0 to 1; end()
 * adds nothing.
 */
package com.prirofen.lib.scroll.pager;

import com.badlogic.gdx.a.a.a.TemporalAction;

final class PagerSlideAction extends TemporalAction {

    final SnapPagerView owner;

    public PagerSlideAction(SnapPagerView owner, float startOffset, float endOffset) {
        this.owner = owner;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    private final float startOffset;
    private final float endOffset;

    @Override
    protected void end() {
    }

    @Override
    protected void update(float percent) {
        // Example: start 0 and end 1280 at percent 0.5 give offset 640.
        owner.offset = (startOffset + (endOffset - startOffset) * percent);

    }

}
