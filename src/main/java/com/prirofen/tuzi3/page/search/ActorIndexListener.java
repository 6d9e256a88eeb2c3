/*
 * Copies each position the actor grid reports into page.actorIndex. ActorLoadListener later passes
 * that value back to selectIndex, and searchActors resets it to 0.
 */
package com.prirofen.tuzi3.page.search;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.ChildAddListener;

class ActorIndexListener implements ChildAddListener {
	final SearchPage2 page;

	ActorIndexListener(SearchPage2 p) {
		page = p;
	}

	@Override
	public void onChildAdded(int newPosition, Actor newChild) {
		page.actorIndex = newPosition;
	}
}
