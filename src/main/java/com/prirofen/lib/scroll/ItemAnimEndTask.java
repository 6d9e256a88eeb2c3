package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.Actor;

/**
 * Runnable that scrollBy runs after the last item's move: it passes the target x (start x plus
 * deltaX) and the start y to a_, then clears the owner's animating flag.
 */
class ItemAnimEndTask implements Runnable {
	final HorizontalListView2 owner;
	private final Actor item;
	private final int oldX;
	private final float deltaX;
	private final int oldY;

	ItemAnimEndTask(HorizontalListView2 horizontalListView, Actor item, int oldX, float deltaX, int oldY) {
		this.owner = horizontalListView;
		this.item = item;
		this.oldX = oldX;
		this.deltaX = deltaX;
		this.oldY = oldY;
	}

	@Override
	public void run() {
		item.a_(oldX + deltaX, oldY);
		owner.animating=false;
		
	}

}
