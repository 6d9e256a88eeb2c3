/*
 * Handles a click in the type column: it picks the type at that position, then has FilterView
 * rescan every column and notify its listener.
 */
package com.prirofen.tuzi3.page.filter;

import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;

class TypeClickListener implements ChildFocusHandler{
	final FilterView page;
				
	TypeClickListener(FilterView page){
		this.page=page;
	}

	@Override
	public void onChildFocus(com.badlogic.gdx.a.a.Actor item, int position, AbsListView2 listView) {
			// The explicit pick stands only if notifySelection finds no type item inside the
			// centre band.
			if(page.typeItems != null && page.typeItems.size() > 0){
				page.selectedType = page.typeItems.get(position);
			}
			page.notifySelection();
		}
}
