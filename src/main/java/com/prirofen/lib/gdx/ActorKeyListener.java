package com.prirofen.lib.gdx;

import com.badlogic.gdx.a.a.b_2;

/**
 * Called with the actor and the key code it received.
 */
public interface ActorKeyListener {
	boolean onActorKey(b_2 actor, int keyCode);
}
