package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.Actor;

/**
 * position comes from indexOf, so it is -1 for an actor not in the list.
 */
public interface OnItemClickListener {
	/**
	 * @param view Item
	 * @param position items position
	 * @param widget HorizontalListView2
	 */
	public abstract void onItemClick(Actor view, int position,HorizontalListView2 widget);
}
