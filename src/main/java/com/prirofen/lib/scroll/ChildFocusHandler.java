/*
 * Single-method callback receiving a view, a direction code and the AbsListView2 involved.
 */
package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.Actor;

public interface ChildFocusHandler {
    void onChildFocus(Actor view, int direction, AbsListView2 widget);
}
