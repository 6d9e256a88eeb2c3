/*
 * Click handler for SortPage rows. It records the type at the clicked position and passes it to
 * sortChangeListener as the sort argument, with area, year and type as null. It then runs
 * onTypeChanged and hides the popup.
 */
package com.prirofen.tuzi3.page.filter;

import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;

class SortPageItemListener implements ChildFocusHandler {
    final SortPage page;

    SortPageItemListener(SortPage sortpage) {
        page = sortpage;
    }

    @Override
	public void onChildFocus(com.badlogic.gdx.a.a.Actor view, int pos, AbsListView2 absview) {
        if (page.types != null && page.types.size() > 0) {
            page.selectedType = page.types.get(pos);
        }
        if (page.sortChangeListener != null) {
            page.sortChangeListener.onTypesSelected(page.selectedType, null, null, null);
        }
        page.onTypeChanged();
        page.hide();
    }
}
