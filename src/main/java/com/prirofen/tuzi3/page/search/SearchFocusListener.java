/*
 * Sets page.keyboardFocused when the keyboard's toggle turns on. An off event leaves the flag
 * alone; SearchTabFocusListener clears it.
 */
package com.prirofen.tuzi3.page.search;

import com.badlogic.gdx.a.a.Group;
import com.prirofen.lib.gdx.EventToggleListener;

class SearchFocusListener implements EventToggleListener {
	final SearchPage2 page;

	SearchFocusListener(SearchPage2 p) {
		page = p;
	}

	@Override
	public void onEventToggled(Group toggle, boolean on) {
		if (on) {
			page.keyboardFocused = true;
		}
	}
}
