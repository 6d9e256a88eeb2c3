/*
 * Consumes a forward navigation only while focusIndex is 0, reselecting item 0; every other case
 * returns false.
 */
package com.prirofen.tuzi3.page.actor;

import com.prirofen.lib.scroll.NavigateHandler;

class FirstPageGuard implements NavigateHandler {
	
	final RelativeActorsMediaView owner;

	FirstPageGuard(RelativeActorsMediaView mediaView) {
		owner = mediaView;
	}

	public boolean onNavigate(boolean forward) {
		boolean flag = true;
		if (forward && owner.focusIndex == 0)
			owner.mediaList.setSelection(owner.focusIndex, true);
		else
			flag = false;
		return flag;
	}
}
