package com.prirofen.lib.gdx;

import com.badlogic.gdx.a.a.b_2;

/**
 * Called with the actor and whether it is now selected.
 */
public interface ActorStateListener {
	public void onActorStateChanged(b_2 actor, boolean selected);
}
