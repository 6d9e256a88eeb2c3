/*
 * Callback taking an actor, its index and a focused flag.
 */
package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.Actor;

public interface ItemFocusListener {
	void onItemFocused(Actor item, int index,boolean focused);
}
