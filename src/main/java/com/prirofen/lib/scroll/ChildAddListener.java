/*
 * Single-method callback that receives an insertion index and the child Actor.
 */
package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.Actor;

public interface ChildAddListener {
    void onChildAdded(int index, Actor child);
}
