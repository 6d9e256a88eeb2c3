/*
 * Two callbacks that each take an item index and actor; ItemFocusListener calls the first one and
 * PageIndicatorListener the second.
 */
package com.prirofen.tuzi3.page.billboard;

public interface ItemStateListener {
	public void onItemFocused(int index, com.badlogic.gdx.a.a.Actor item);

	public void onItemUnfocused(int index, com.badlogic.gdx.a.a.Actor item);

}
