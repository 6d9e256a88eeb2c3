package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.b_2;

public abstract class PageAdapter {

	public abstract int getPageCount();

	public abstract b_2 createView(b_2 child, int index);

	
	/**
	 * Returns -1 unless overridden. ViewPager requests more pages only when this exceeds
	 * getPageCount().
	 */
	public int getTotalPages() {
		return -1;
	}

}
