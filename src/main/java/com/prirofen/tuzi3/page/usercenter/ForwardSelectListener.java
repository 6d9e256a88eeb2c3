/*
 * Treats a child gaining focus in the playlist's list view as a click. The focused position and
 * actor go straight to the page's item click listener, and a focus change does nothing while that
 * listener is null.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;

class ForwardSelectListener implements ChildFocusHandler {
	final PlaylistPage page;

	ForwardSelectListener(PlaylistPage page) {
		this.page = page;
	}

	@Override
	public void onChildFocus(Actor child, int position, AbsListView2 parent) {
		if (page.itemClickListener != null) {
			page.itemClickListener.onItemClick(position, child);
		}
	}
}
