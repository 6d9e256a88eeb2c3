package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.Actor;

/**
 * Runnable with the same fields and the same run body as ItemAnimEndTask; scrollBy attaches it to
 * every item except the last, after that item's move.
 */
class ItemAnimEndTaskB implements Runnable {
	final HorizontalListView2 owner;
	private final Actor item;
	private final int oldX;
	private final float deltaX;
	private final int oldY;

	ItemAnimEndTaskB(HorizontalListView2 horizontalListView2, Actor item,
			int oldX, float deltaX, int oldY) {
		this.owner = horizontalListView2;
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
