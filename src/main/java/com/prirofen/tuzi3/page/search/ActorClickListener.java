/*
 * Opens the actor detail page from the actor grid. SearchPage2 registers it as actorList's
 * item-click listener, and its onChildFocus callback reads the item's model. When a model is
 * present, it starts ActorDetailPage with the model's vid.
 */
package com.prirofen.tuzi3.page.search;

import android.os.Bundle;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;
import com.prirofen.tuzi3.model.vo.ActorModel;
import com.prirofen.tuzi3.page.actor.ActorDetailPage;
import com.prirofen.tuzi3.widgets.card.ActorItem;

class ActorClickListener implements ChildFocusHandler {
	final SearchPage2 page;

	ActorClickListener(SearchPage2 p) {
		page = p;
	}

	@Override
	public void onChildFocus(Actor newFocus, int position, AbsListView2 parent) {
		// The cast assumes every child of actorList is an ActorItem; an item whose model is null
		// opens nothing.
		ActorItem item2 = (ActorItem) newFocus;
		ActorModel vol = item2.getModel();

		if (vol != null) {
			Bundle bundle = new Bundle();
			bundle.putString("actorName", vol.getVid());
			page.getResources().startPageWithArgs(ActorDetailPage.class,
					bundle);
		}
	}
}
