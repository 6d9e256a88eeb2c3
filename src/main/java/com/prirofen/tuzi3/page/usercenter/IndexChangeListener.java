package com.prirofen.tuzi3.page.usercenter;

import com.badlogic.gdx.a.a.b_2;
import com.prirofen.lib.scroll.ChildAddListener;

/**
 * Each added child overwrites selectedIndex, so the last child added wins.
 */
class IndexChangeListener implements ChildAddListener {
	final PlaylistPage page;

	IndexChangeListener(PlaylistPage page) {
		this.page = page;
	}

	@Override
	public void onChildAdded(int position, b_2 child) {
		page.selectedIndex = position;
	}
}
