/*
 * Updates the page indicator while the grid is dragged, but only after the page has recorded a
 * touch.
 */
package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.scroll.TouchListener;

class CategoryScrollListener2 implements TouchListener {

    final CategoryPage2 page;
    CategoryScrollListener2(CategoryPage2 page){
        this.page = page;
    }

    @Override
    public void onTouchDown(float x, float y) {
    }

    @Override
    public void onTouchDrag(float x, float y) {
        if(page.touched){
            int pageNum = page.mediaList.getFirstVisibleIndex() / 4 + 1;
            // Counts rows of four, rounded up: 41 items give 40/4+1 = 11 pages, while 0 items
            // still give 1.
            int totalPage = (page.totalCount - 1) / 4 + 1;
            page.updatePageIndicator(pageNum, totalPage);
        }
    }

    @Override
    public void onTouchUp(float x, float y) {
    }

}
