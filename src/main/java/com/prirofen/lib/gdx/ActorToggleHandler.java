package com.prirofen.lib.gdx;

import com.badlogic.gdx.a.a.b_2;

/**
 * Called with the actor and its new on/off state.
 */
public interface ActorToggleHandler {
	public boolean onActorToggled(b_2 actor, boolean on);
}
