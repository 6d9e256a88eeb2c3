/*
 * During drags that categoryPage reports as user-scrolled, recomputes the topic page indicator
 * from the selected position, three items per page.
 */
package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.scroll.TouchListener;

class SpecialGridListener implements TouchListener {
	final SpecialGridPage page;

	SpecialGridListener(SpecialGridPage page) {
		this.page = page;
	}

	@Override
	public void onTouchDown(float x, float y) {

	}

	@Override
	public void onTouchDrag(float x, float y) {
		
		if (page.categoryPage.isUserScrolled()) {
			// Example: selected position 7 with total 10 gives page 7/3+1 = 3 of 9/3+1 = 4.
			int pageIndex = page.gridView.getSelectedPosition()
					/ 3 + 1;
			int pageCount = (page.total  - 1)
					/ 3 + 1;
			page.categoryPage.updatePageIndicator(pageIndex, pageCount);
		}


	}

	@Override
	public void onTouchUp(float x, float y) {

	}

}
