/*
 * Stores each added child's index in SearchPage2.friendIndex for PageToggleListener to select
 * later. It also logs the list's current selected position.
 */
package com.prirofen.tuzi3.page.search;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.ChildAddListener;

class PageIndexListener implements ChildAddListener {
	final SearchPage2 parent;

	PageIndexListener(final SearchPage2 parent) {
		this.parent = parent;

	}

	@Override
	public void onChildAdded(int index, Actor actor) {
		parent.friendIndex = index;
		// Logs the selection at the moment of the add, which may differ from the stored index.
		Logger.d("verouth", parent.friendList.getSelectedPosition() + "");
	}
}
