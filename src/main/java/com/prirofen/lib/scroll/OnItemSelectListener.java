package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.Actor;

/**
 * Called when an item gains focus. position is its insertion index.
 */
public interface OnItemSelectListener {
	/**
	 * @param view Item
	 * @param position items position
	 * @param size Item size
	 */
	public abstract void onItemSelected(Actor view, int position, int size);
}
