/*
 * Stores the index of each child added to a list in SearchPage2.tudanIndex, so the latest addition
 * wins. FilterToggleListener later selects that index.
 */
package com.prirofen.tuzi3.page.search;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.ChildAddListener;

class IndexSelectListener implements ChildAddListener {
	final SearchPage2 parent;

	IndexSelectListener(final SearchPage2 parent) {
		this.parent = parent;

	}

	@Override
	public void onChildAdded(int index, Actor actor) {
		parent.tudanIndex = index;
		System.out.println(actor.getY());

	}
}
