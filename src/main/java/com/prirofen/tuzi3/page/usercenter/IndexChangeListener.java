/*
 * Stores the position of each child added to the list as the page's selectedIndex, so the most
 * recently added child is the one ToggleListener selects.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.ChildAddListener;

class IndexChangeListener implements ChildAddListener {
	final PlaylistPage page;

	IndexChangeListener(PlaylistPage page) {
		this.page = page;
	}

	@Override
	public void onChildAdded(int position, Actor child) {
		page.selectedIndex = position;
	}
}
