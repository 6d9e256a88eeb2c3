package com.prirofen.lib.gdx;

import com.badlogic.gdx.actor.b_2;

/**
 * Host that selects, removes and checks membership of its actors.
 */
public interface ActorHost {
	public b_2 getActor();
	public void setActorSelected(b_2 actor, boolean selected);
	public void removeActor(b_2 actor);
	public boolean containsActor(b_2 actor);
}
