/*
 * Handles a click in the sort column. It picks the sort at that position, rescans every column and
 * notifies the listener, then passes the current picks to reportClick.
 */
package com.prirofen.tuzi3.page.filter;

import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;

class SortClickListener implements ChildFocusHandler {
	final FilterView page;
	
	SortClickListener(FilterView page){
		this.page=page;
	}

	@Override
	public void onChildFocus(com.badlogic.gdx.a.a.Actor item, int position, AbsListView2 listView) {
			// notifySelection may replace this pick with whichever sort item sits inside the
			// centre band.
			if(page.sortItems != null && page.sortItems.size() > 0){
				page.selectedSort = page.sortItems.get(position);
			}
			page.notifySelection();
			page.reportClick();
		}
}
