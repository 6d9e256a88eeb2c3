package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.b_2;

public interface OnActorClickListener {
	/**
	 * Receives the clicked actor, its position and the list view it belongs to.
	 */
	public void onActorClick(b_2 actor, int position, HorizontalListView view);
}
