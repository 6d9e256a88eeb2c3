/*
 * Three callbacks each receiving x and y, for touch down, up and drag.
 */
package com.prirofen.lib.scroll;

public interface TouchListener {
    public void onTouchDown(float x, float y);

    public void onTouchUp(float x, float y);

    public void onTouchDrag(float x, float y);
}
