/*
 * On forward navigation it moves the tudanList selection to the stored tudanIndex and reports the
 * event handled. Backward navigation returns false so it is left unhandled.
 */
package com.prirofen.tuzi3.page.search;

import com.prirofen.lib.scroll.NavigateHandler;

class FilterToggleListener implements NavigateHandler {
	final SearchPage2 parent;

	FilterToggleListener(final SearchPage2 parent) {
		this.parent = parent;
	}

	@Override
	public boolean onNavigate(boolean isNext) {
		if (isNext) {
			parent.tudanList.setSelection(parent.tudanIndex, true);
		} else {
			return false;
		}
		return true;
	}
}
