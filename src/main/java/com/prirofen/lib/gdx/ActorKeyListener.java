/*
 * Callback that receives an actor and a key code and returns a boolean.
 */
package com.prirofen.lib.gdx;

import com.badlogic.gdx.a.a.Actor;

public interface ActorKeyListener {
	boolean onActorKey(Actor actor, int keyCode);
}
