/*
 * Opens the category page's menu on touch, and consumes the touch only when the menu was closed,
 * so other handlers still get touches while it is open.
 */
package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.gdx.TouchDownListener;

class ShowFilterClickListener implements TouchDownListener {

	ShowFilterClickListener(CategoryPage3 page) {
		this.page = page;
	}
	
	@Override
	public boolean onTouchDown(com.badlogic.gdx.a.a.Actor target, int pointerId, int button) {
		boolean downConsumed = false;
		if (!this.page.isShowingFilter()) {
			this.page.toggleFilter(true);
			downConsumed = true;
		}
		
		return downConsumed;
	}
	
	final CategoryPage3 page;
}
