package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.b_2;

/**
 * FocusGallery passes the newly selected item, with focused true after storing it.
 */
public interface ItemFocusListener {
	void onItemFocused(b_2 item, int index,boolean focused);
}
