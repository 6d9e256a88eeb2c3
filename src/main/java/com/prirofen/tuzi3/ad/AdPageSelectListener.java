/*
 * Registered as the grid's item select listener; it moves the indicator's selected dot to the
 * position passed to onChildAdded.
 */
package com.prirofen.tuzi3.ad;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.ChildAddListener;

class AdPageSelectListener implements ChildAddListener{
    final AdPage page;

    AdPageSelectListener(AdPage page) {
        this.page = page;
    }

    @Override
        public void onChildAdded(int position, Actor child) {
            page.indicator.selectDot(position);
        }
    }
