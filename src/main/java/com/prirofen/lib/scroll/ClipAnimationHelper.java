package com.prirofen.lib.scroll;

/**
 * Lays the grid out again once the scroll that was running when a relayout was pending has ended.
 */
class ClipAnimationHelper extends Tween {
	final GridView owner;

	ClipAnimationHelper(GridView grid) {
		super(grid);
		owner = grid;
	}

	@Override
	public void onTween(float offset, Object value) {
		super.onTween(offset, value);
		owner.pendingRelayout = false;
		owner.markNeedsLayout();
	}
}
