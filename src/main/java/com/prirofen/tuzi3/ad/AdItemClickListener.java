/*
 * Registered with setItemClickListener, although it implements ChildFocusHandler. When the slide
 * at pos gains focus, it moves the indicator's selected dot to pos.
 */
package com.prirofen.tuzi3.ad;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;

class AdItemClickListener implements ChildFocusHandler{
    final AdPage page;

    AdItemClickListener(AdPage page) {
        this.page = page;
    }

    @Override
        public void onChildFocus(Actor view, int pos, AbsListView2 parent) {
            page.indicator.selectDot(pos);

        }
    }
