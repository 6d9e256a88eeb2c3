/*
 * Callback that receives an actor, a direction, and start and end points, and returns a boolean.
 */
package com.prirofen.lib.gdx;

import com.badlogic.gdx.a.a.Actor;

public interface TouchUpListener {
	public boolean onTouchUp(Actor actor, int direction, int startX, int startY, int endX, int endY);
}
