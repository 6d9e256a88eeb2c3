package com.prirofen.lib.gdx;

import com.badlogic.gdx.a.a.b_2;

/**
 * Host that selects, removes and checks membership of its actors.
 */
public interface ActorHost {
	public b_2 getActor();
	public void setActorSelected(b_2 actor, boolean selected);
	public void removeActor(b_2 actor);
	public boolean containsActor(b_2 actor);

	// other names callers use

	public default b_2 aj() {
		return getActor();
	}

	public default b_2 getFocusedActor() {
		return getActor();
	}

	public default b_2 findDefaultFocus() {
		return getActor();
	}

	public default void f(b_2 actor) {
		removeActor(actor);
	}
}
