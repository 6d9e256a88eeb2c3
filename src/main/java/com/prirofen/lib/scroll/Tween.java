/*
 * Base for callbacks bound to an AbsListView2; tag stays null and onTween does nothing unless
 * overridden.
 */
package com.prirofen.lib.scroll;

public abstract class Tween {
    final AbsListView2 target;
    final Object tag;

    public Tween(AbsListView2 widget) {
        this.target = widget;
        tag = null;
    }

    public void onTween(float offset, Object value) {
    }
}
