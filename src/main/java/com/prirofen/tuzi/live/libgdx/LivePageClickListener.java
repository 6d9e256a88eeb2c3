/*
 * Turns every touch-down on the page into an ENTER key press sent to the live controller.
 */
package com.prirofen.tuzi.live.libgdx;

import android.view.KeyEvent;

import com.prirofen.lib.gdx.TouchDownListener;

class LivePageClickListener implements TouchDownListener {
    final LivePage page;

    LivePageClickListener(LivePage livePage) {
        this.page = livePage;
    }

    @Override
    public boolean onTouchDown(com.badlogic.gdx.a.a.Actor actor, int x, int y) {
        if(page.presenter != null) {
            // 66 为确认键
            return page.presenter.handleKey(KeyEvent.KEYCODE_ENTER);
        }
        // Before the controller exists, the event is reported as not handled.
        return false;
    }
}
