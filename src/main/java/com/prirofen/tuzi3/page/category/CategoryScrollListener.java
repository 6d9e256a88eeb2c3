/*
 * Updates the page counter while the media grid is dragged, but only once the page has recorded a
 * touch; touch-down and touch-up are ignored.
 */
package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.scroll.TouchListener;

class CategoryScrollListener implements TouchListener {
	final CategoryVideoPage page;

	CategoryScrollListener(CategoryVideoPage page) {
		this.page = page;
	}

	@Override
	public void onTouchDown(float previousX, float currentX) {

	}

	@Override
	public void onTouchDrag(float previousX, float currentX) {
		if (page.userTouched) {
			// Rows hold four items, matching the grid's four columns: first visible index 9 gives
			// row 9/4+1 = 3, and total 41 gives (41-1)/4+1 = 11, shown as 3/11. Total 0 gives
			// (-1)/4+1 = 1, because integer division truncates toward zero.
			int row = page.mediaGrid.getFirstVisibleIndex()
					/ 4 + 1;
			int total = (page.total - 1) / 4 + 1;
			page.updatePageText(row, total);
		}

	}

	@Override
	public void onTouchUp(float previousX, float currentX) {

	}
}
