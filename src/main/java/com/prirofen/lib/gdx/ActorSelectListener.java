package com.prirofen.lib.gdx;

import com.badlogic.gdx.a.a.b_2;

/**
 * Called with the actor that was selected.
 */
public interface ActorSelectListener {
	public void onActorSelected(b_2 actor);
}
