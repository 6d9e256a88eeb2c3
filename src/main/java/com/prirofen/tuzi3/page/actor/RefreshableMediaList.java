package com.prirofen.tuzi3.page.actor;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.PagingGrid;

public class RefreshableMediaList<MediaListModel> extends PagingGrid<MediaListModel> {
    public RefreshableMediaList(BasePage2 basePage, int i) {
        super(basePage, i);
    }

    @Override
    protected void updateFocusedChild() {
        // On gaining focus the superclass picks the focused item first, then
        // adjustFocusPosition() scrolls it into view.
        super.updateFocusedChild();
        adjustFocusPosition();
    }
}
