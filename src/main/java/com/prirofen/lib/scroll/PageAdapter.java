/*
 * Supplies pages by count and per-index view, passing back the previous view; getTotalPages
 * defaults to -1.
 */
package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.Actor;

public abstract class PageAdapter {

	public abstract int getPageCount();

	public abstract Actor createView(Actor child, int index);

	
	public int getTotalPages() {
		return -1;
	}

}
