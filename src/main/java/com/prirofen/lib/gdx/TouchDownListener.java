/*
 * Callback that receives an actor and a touch point and returns a boolean.
 */
package com.prirofen.lib.gdx;

import com.badlogic.gdx.a.a.Actor;

public interface TouchDownListener {
	public boolean onTouchDown(Actor actor, int x, int y);
}
