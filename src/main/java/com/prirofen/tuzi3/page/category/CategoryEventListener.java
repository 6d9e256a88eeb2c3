/*
 * Brings the owner's loading view back in front of other actors each time a popup is hidden;
 * showing a popup does nothing.
 */
package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.gdx.PopupListener;
import com.prirofen.lib.gdx.PopupView;

class CategoryEventListener implements PopupListener {

	final CategoryPage3 owner;

	CategoryEventListener(CategoryPage3 page) {
		owner = page;
	}

	@Override
	public void onShown(PopupView sourcePopup) {		
	}

	@Override
	public void onHidden(PopupView sourcePopup, Object message) {
		if (owner.loadingView != null) {
			owner.loadingView.toFront();
		}
	}
}
