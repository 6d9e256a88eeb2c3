/*
 * Turns touch-up gestures into D-pad key presses for the live controller, choosing the key by the
 * upDown value.
 */
package com.prirofen.tuzi.live.libgdx;

import android.view.KeyEvent;

import com.prirofen.lib.gdx.TouchUpListener;

class LivePageKeyListener implements TouchUpListener {
    final LivePage page;

    LivePageKeyListener(LivePage livePage) {
        this.page = livePage;
    }

    @Override
    public boolean onTouchUp(com.badlogic.gdx.a.a.Actor actor, int upDown, int x, int y, int pointer, int button) {
        // 映射为方向键: 19上 20下 21左 22右
        if(upDown == 2 && page.presenter != null) {
            // The values map as 2 to up, 1 to down, 4 to right and 3 to left; each branch also
            // needs a controller to exist.
            return page.presenter.handleKey(KeyEvent.KEYCODE_DPAD_UP);
        } else if(upDown == 1 && page.presenter != null) {
            return page.presenter.handleKey(KeyEvent.KEYCODE_DPAD_DOWN);
        } else if(upDown == 4 && page.presenter != null) {
            return page.presenter.handleKey(KeyEvent.KEYCODE_DPAD_RIGHT);
        } else if(upDown == 3 && page.presenter != null) {
            return page.presenter.handleKey(KeyEvent.KEYCODE_DPAD_LEFT);
        }
        // Any upDown value other than 1 to 4, or a missing controller, leaves the event unhandled.
        return false;
    }
}
