/*
 * Handles the switch button's event by calling the page's backListener, if one is set;
 * MediaSelectBasePage attaches it in initViews.
 */
package com.prirofen.tuzi3.page.detail.list;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.ActorSelectListener;

class NavClickListener implements ActorSelectListener {

    final MediaSelectBasePage page;

    NavClickListener(MediaSelectBasePage mediaSelectBasePage)
    {
        page = mediaSelectBasePage;
    }

	@Override
	public void onActorSelected(Actor actor) {
		if (page.backListener != null) {
			page.backListener.onBack();
		}
	}

}
