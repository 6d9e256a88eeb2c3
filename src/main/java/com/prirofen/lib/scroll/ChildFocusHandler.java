package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.b_2;

/**
 * Tells which child of an AbsListView2 gains focus, and from which direction.
 */
public interface ChildFocusHandler {
    void onChildFocus(b_2 view, int direction, AbsListView2 widget);
}
