/*
 * Callback taking a selected actor and its index among the items.
 */
package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.Actor;

public interface ItemSelectListener {
	void onItemSelected(Actor item, int index);
}
