package com.prirofen.tuzi3.page.search;

import com.badlogic.gdx.a.a.b_2;
import com.prirofen.lib.scroll.ChildAddListener;

class SearchIndexListener implements ChildAddListener {
	final SearchPage2 page;

	SearchIndexListener(SearchPage2 p) {
		page = p;
	}

	@Override
	public void onChildAdded(int newPosition, b_2 newChild) {
		page.mediaIndex = newPosition;
	}
}
