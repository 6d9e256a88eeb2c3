package com.prirofen.tuzi3.page.actor;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.PagingGrid;

public class RefreshableMediaList<MediaListModel> extends PagingGrid<MediaListModel> {
    public RefreshableMediaList(BasePage2 basePage, int i) {
        super(basePage, i);
    }

    @Override
    protected void ao() {
        // The superclass step runs first, then adjustFocusPosition() works on the state it leaves.
        super.ao();
        adjustFocusPosition();
    }
}
