/*
 * On child focus, stores the year at that position in FilterView.yearItems and then calls
 * notifySelection; when there are no year items, only the notification happens.
 */
package com.prirofen.tuzi3.page.filter;

import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;

class ItemSelectListener implements ChildFocusHandler {
    final FilterView page;

    ItemSelectListener(FilterView filterview) {
        page = filterview;
    }

    @Override
	public void onChildFocus(com.badlogic.gdx.a.a.Actor view, int pos, AbsListView2 absview) {
        if (page.yearItems != null && page.yearItems.size() > 0) {
            page.selectedYear = page.yearItems.get(pos);
        }
        page.notifySelection();
    }
}
