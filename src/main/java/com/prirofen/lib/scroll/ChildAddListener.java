package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.b_2;

/**
 * Receives each added child along with the index it was added at.
 */
public interface ChildAddListener {
    void onChildAdded(int index, b_2 child);
}
