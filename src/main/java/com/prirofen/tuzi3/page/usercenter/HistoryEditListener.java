/*
 * Copies the navigation flag into HistoryPage.editing. On true it then reselects mediaList at
 * selectedIndex and returns true, and on false it only returns false.
 */
package com.prirofen.tuzi3.page.usercenter;

class HistoryEditListener implements com.prirofen.lib.scroll.NavigateHandler {

	HistoryEditListener(HistoryPage historyPage) {
		super();
		this.owner = historyPage;
	}

	final HistoryPage owner;

	@Override
	public boolean onNavigate(boolean navValue) {
		boolean retVal = true;
		owner.editing = navValue;
		if (navValue) {
			owner.mediaList.setSelection(owner.selectedIndex, true);
		} else {
			retVal = false;
		}
		return retVal;
	}
}
