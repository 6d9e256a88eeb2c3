/*
 * Grid child-add listener that stores each reported position in AllAppPage.currentIndex, the index
 * AppListRefresher later scrolls back to.
 */
package com.prirofen.tuzi3.page.apps;

import com.prirofen.lib.scroll.ChildAddListener;

class AllAppScrollListener implements ChildAddListener {
	final AllAppPage page;

	AllAppScrollListener(AllAppPage allAppPage) {
		this.page = allAppPage;
	}

	@Override
	public void onChildAdded(int position, com.badlogic.gdx.a.a.Actor actor) {
		this.page.currentIndex = position;
	}
}
