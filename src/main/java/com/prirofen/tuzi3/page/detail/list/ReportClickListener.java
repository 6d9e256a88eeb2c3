/*
 * Sends a clicked report reason to ReportDialogPage's reportListener as the cell's text and grid
 * position. Every cell in the reason grid must be a TitleItem for the cast to succeed.
 */
package com.prirofen.tuzi3.page.detail.list;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;
import com.prirofen.tuzi3.page.detail.item.TitleItem;

class ReportClickListener implements ChildFocusHandler{

    final ReportDialogPage page;

    ReportClickListener(ReportDialogPage reportDialogPage)
    {
        page = reportDialogPage;
    }

    @Override
    public void onChildFocus(Actor child, int position, AbsListView2 parent)
    {
        if(page.reportListener != null)
        {
            page.reportListener.onReport(((TitleItem)child).getText(), position);
        }
    }
}
