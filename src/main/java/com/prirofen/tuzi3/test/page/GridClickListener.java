/*
 * Shows a toast with the position of the grid child that gained focus in TestGridViewLandSpace's
 * grid.
 */
package com.prirofen.tuzi3.test.page;

import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;

class GridClickListener implements ChildFocusHandler {
    final TestGridViewLandSpace space;

    GridClickListener(TestGridViewLandSpace space) {
        this.space = space;
    }

    @Override
    public void onChildFocus(com.badlogic.gdx.a.a.Actor child, int position, AbsListView2 absListView) {
        Utils.showToast("点击位置：" + position);
    }
}
