package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.b_2;

/**
 * index is the item position, counting items only and excluding the gallery indicator.
 */
public interface ItemSelectListener {
	void onItemSelected(b_2 item, int index);
}
