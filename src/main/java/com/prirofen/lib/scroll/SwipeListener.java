/*
 * Two callbacks: one per swipe with a sign flag, one when swiping ends.
 */
package com.prirofen.lib.scroll;

public interface SwipeListener {
    void onSwipe(boolean positive);

    void onSwipeEnd();
}
