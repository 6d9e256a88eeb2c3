package com.prirofen.tuzi3.page.search;

import com.badlogic.gdx.a.a.b_2;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.ChildAddListener;

/**
 * Tracks the index of the most recently added child in friendIndex.
 */
class PageIndexListener implements ChildAddListener {
	final SearchPage2 parent;

	PageIndexListener(final SearchPage2 parent) {
		this.parent = parent;

	}

	@Override
	public void onChildAdded(int index, b_2 actor) {
		parent.friendIndex = index;
		Logger.d("verouth", parent.friendList.getSelectedPosition() + "");
	}
}
