/*
 * On forward navigation, re-selects the actor grid at page.actorIndex, the position
 * ActorIndexListener last stored, and returns true to mark the event handled. Backward navigation
 * returns false, so the event passes on.
 */
package com.prirofen.tuzi3.page.search;

import com.prirofen.lib.scroll.NavigateHandler;

class ActorLoadListener implements NavigateHandler {
	final SearchPage2 page;

	ActorLoadListener(SearchPage2 p) {
		page = p;
	}

	@Override
	public boolean onNavigate(boolean forward) {
		if (forward) {
			page.actorList.selectIndex(page.actorIndex, true);
			return true;
		} else {
			return false;
		}
	}
}
