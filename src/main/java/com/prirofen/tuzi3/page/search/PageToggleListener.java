/*
 * On forward navigation it selects friendIndex in friendList and returns true. Backward navigation
 * returns false so it is left unhandled.
 */
package com.prirofen.tuzi3.page.search;

import com.prirofen.lib.scroll.NavigateHandler;

class PageToggleListener implements NavigateHandler {
	final SearchPage2 parent;

	PageToggleListener(final SearchPage2 parent) {
		this.parent = parent;
	}

	@Override
	public boolean onNavigate(boolean isNext) {
		if (isNext) {
			parent.friendList.setSelection(parent.friendIndex, true);
		} else {
			return false;
		}
		return true;
	}
}
