/*
 * Copies each position the media grid reports into page.mediaIndex, which searchMedia resets to 0
 * for every new search.
 */
package com.prirofen.tuzi3.page.search;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.ChildAddListener;

class SearchIndexListener implements ChildAddListener {
	final SearchPage2 page;

	SearchIndexListener(SearchPage2 p) {
		page = p;
	}

	@Override
	public void onChildAdded(int newPosition, Actor newChild) {
		page.mediaIndex = newPosition;
	}
}
