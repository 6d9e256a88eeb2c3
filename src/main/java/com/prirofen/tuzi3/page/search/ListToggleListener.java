/*
 * On forward navigation it selects mediaIndex in mediaList and returns true. Backward navigation
 * returns false, leaving the event unhandled.
 */
package com.prirofen.tuzi3.page.search;

import com.prirofen.lib.scroll.NavigateHandler;

class ListToggleListener implements NavigateHandler {
	final SearchPage2 parent;

	ListToggleListener(final SearchPage2 parent) {
		this.parent = parent;
	}

	@Override
	public boolean onNavigate(boolean isNext) {
		if (isNext) {
			parent.mediaList.setSelection(parent.mediaIndex, true);
		} else {
			return false;
		}
		return true;
	}
}
