/*
 * Callback told which actor was clicked, at which position and in which view.
 */
package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.Actor;

public interface OnActorClickListener {
	public void onActorClick(Actor actor, int position, HorizontalListView view);
}
