/*
 * Shows a toast with the focused child's position for TestGridViewLandSpacePageScroll. It behaves
 * like GridClickListener apart from the page type it holds.
 */
package com.prirofen.tuzi3.test.page;

import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;

class ScrollGridClickListener implements ChildFocusHandler {
    final TestGridViewLandSpacePageScroll scroll;

    ScrollGridClickListener(TestGridViewLandSpacePageScroll scroll) {
        this.scroll = scroll;
    }

    @Override
    public void onChildFocus(com.badlogic.gdx.a.a.Actor child, int position, AbsListView2 absListView) {
        Utils.showToast("点击位置：" + position);
    }
}
