/*
 * Callback that receives an actor and an on flag and returns a boolean.
 */
package com.prirofen.lib.gdx;

import com.badlogic.gdx.a.a.Actor;

public interface ActorToggleHandler {
	public boolean onActorToggled(Actor actor, boolean on);
}
