package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.b_2;

/**
 * position comes from indexOf, so it is -1 for an actor not in the list.
 */
public interface OnItemClickListener {
	/**
	 * @param view Item
	 * @param position items position
	 * @param widget HorizontalListView2
	 */
	public abstract void onItemClick(b_2 view, int position,HorizontalListView2 widget);
}
