/*
 * Callback that receives an actor together with its new selected flag.
 */
package com.prirofen.lib.gdx;

import com.badlogic.gdx.a.a.Actor;

public interface ActorStateListener {
	public void onActorStateChanged(Actor actor, boolean selected);
}
