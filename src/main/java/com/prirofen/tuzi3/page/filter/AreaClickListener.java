/*
 * Handles a click in the area column: it picks the area at that position, then has FilterView
 * rescan every column and notify its listener.
 */
package com.prirofen.tuzi3.page.filter;

import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;

class AreaClickListener implements ChildFocusHandler{
	final FilterView page;
	
	AreaClickListener(FilterView page){
		this.page=page;
	}

	@Override
	public void onChildFocus(com.badlogic.gdx.a.a.Actor item, int position, AbsListView2 listView) {
			// The explicit pick stands only if notifySelection finds no area item inside the
			// centre band.
			if(page.areaItems != null && page.areaItems.size() > 0){
				page.selectedArea = page.areaItems.get(position);
			}
			page.notifySelection();
		}
}
