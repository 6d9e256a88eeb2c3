package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.b_2;

/**
 * Called when an item gains focus. position is its insertion index.
 */
public interface OnItemSelectListener {
	/**
	 * @param view Item
	 * @param position items position
	 * @param size Item size
	 */
	public abstract void onItemSelected(b_2 view, int position, int size);
}
