/*
 * Exposes one actor and lets callers select, remove or test for actors; both default lookups just
 * return getActor().
 */
package com.prirofen.lib.gdx;

import com.badlogic.gdx.a.a.Actor;

public interface ActorHost {
	public Actor getActor();
	public void setActorSelected(Actor actor, boolean selected);
	public void removeActor(Actor actor);
	public boolean containsActor(Actor actor);

	// other names callers use

	public default Actor getFocusedActor() {
		return getActor();
	}

	public default Actor findDefaultFocus() {
		return getActor();
	}

}
