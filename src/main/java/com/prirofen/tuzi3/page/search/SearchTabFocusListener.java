/*
 * Clears page.keyboardFocused when a tab-bar actor gains focus. Losing focus changes nothing;
 * SearchFocusListener sets the flag again.
 */
package com.prirofen.tuzi3.page.search;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.ActorStateListener;

class SearchTabFocusListener implements ActorStateListener {
	final SearchPage2 page;

	SearchTabFocusListener(SearchPage2 p) {
		page = p;
	}

	@Override
	public void onActorStateChanged(Actor actor, boolean focused) {
		if (focused) {
			page.keyboardFocused = false;
		}
	}
}
