/*
 * On drags after the page has been touched, recomputes the "current/total" page text from the
 * selected grid position, four items per page.
 */
package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.scroll.TouchListener;

class CategoryGridListener implements TouchListener {
	final CategoryVideoPage2 page;

	CategoryGridListener( CategoryVideoPage2 page) {
		this.page = page;
	}

	@Override
	public void onTouchDown(float x, float y) {

	}

	@Override
	public void onTouchDrag(float x, float y) {
		if (page.touched) {
			// Example: selected position 9 with total 18 gives page 9/4+1 = 3 of 17/4+1 = 5; a
			// total of 0 gives a count of 1, because -1/4 is 0 in Java.
			int currentPage = page.gridView.getSelectedPosition() / 4 + 1;
	        int pageCoun = (page.total-1)/4 +1;
			page.updatePageText(currentPage,pageCoun);
		}
	}

	@Override
	public void onTouchUp(float x, float y) {

	}

}
