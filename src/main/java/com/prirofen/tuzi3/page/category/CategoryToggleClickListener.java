/*
 * Opens the filter panel when the toggle is touched while the panel is not shown and consumes the
 * touch; otherwise returns false so the touch passes on.
 */
package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.gdx.TouchDownListener;

class CategoryToggleClickListener implements TouchDownListener {
	final CategoryVideoPage page;

	CategoryToggleClickListener(CategoryVideoPage page) {
		this.page = page;
	}

	@Override
	public boolean onTouchDown(com.badlogic.gdx.a.a.Actor view, int x, int y) {
		if (!page.isGridShown()) {
			page.toggleFilter(true);
			return true;
		}
		return false;
	}
}
