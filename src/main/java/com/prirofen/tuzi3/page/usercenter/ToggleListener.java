/*
 * Sets the page's editing flag to the navigation direction. When moving down, it also selects the
 * list item at selectedIndex. It returns the same flag it was given.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.prirofen.lib.scroll.NavigateHandler;

class ToggleListener implements NavigateHandler {
	final PlaylistPage page;

	ToggleListener(PlaylistPage page) {
		this.page = page;
	}

	@Override
	public boolean onNavigate(boolean down) {
		page.editing = down;
		if (down) {
			page.mediaList.selectItem(page.selectedIndex, true);
		}
		return down;
	}
}
