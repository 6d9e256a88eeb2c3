/*
 * Refreshes the page's counter while the grid is dragged, from the first visible index at five
 * items per page, but only once the page's userScrolled flag is set.
 */
package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.scroll.TouchListener;

class CategoryScrollListener3 implements TouchListener {

	CategoryScrollListener3(CategoryPage3 page) {
		this.page = page;
	}
	
	@Override
	public void onTouchDown(float x, float y) {

	}

	@Override
	public void onTouchDrag(float x, float y) {
		if (this.page.userScrolled) {
			// E.g. first visible index 7 gives page 7/5+1 = 2.
			int pageIndex = this.page.gridList.getFirstVisibleIndex() / 5 + 1;
			int maxPage = (this.page.totalCount - 1) / 5 + 1;
			this.page.updatePageIndicator(pageIndex, maxPage);
		}
	}

	@Override
	public void onTouchUp(float x, float y) {

	}
	
	final CategoryPage3 page;
}
