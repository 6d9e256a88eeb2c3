/*
 * Callback that is told which actor was selected and returns nothing.
 */
package com.prirofen.lib.gdx;

import com.badlogic.gdx.a.a.Actor;

public interface ActorSelectListener {
	public void onActorSelected(Actor actor);
}
