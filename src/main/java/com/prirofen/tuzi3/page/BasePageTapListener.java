/*
 * Touch-down listener that finishes its BasePage on any touch, whatever the actor and coordinates,
 * and returns true.
 */
package com.prirofen.tuzi3.page;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.TouchDownListener;

class BasePageTapListener
implements TouchDownListener {
    final BasePage page;

    BasePageTapListener(BasePage basePage) {
        this.page = basePage;
    }

    @Override
    public boolean onTouchDown(Actor actor, int x, int y) {
        this.page.finishPage();
        return true;
    }
}
