/*
 * Opens MediaDetailForTudanPage for the vid of the card that GridView passes to onChildFocus; a
 * card without a model opens nothing.
 */
package com.prirofen.tuzi3.page.tudan;

import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;
import com.prirofen.tuzi3.model.vo.TudanTalentVideoModel;
import com.prirofen.tuzi3.page.detail.MediaDetailForTudanPage;
import com.prirofen.tuzi3.widgets.card.TudanTalentCard;

class TalentItemClickListener implements ChildFocusHandler{

	final TalentView view;

	TalentItemClickListener(TalentView talentView) {
		view = talentView;
	}

	@Override
	public void onChildFocus(com.badlogic.gdx.a.a.Actor actor, int position, AbsListView2 listView) {
		// The actor is always a TudanTalentCard, since TalentVideoAdapter only returns those.
		TudanTalentVideoModel model = ((TudanTalentCard)actor).getModel();
		if(model != null) {
			MediaDetailForTudanPage.open(view.getResources(), model.getVid());
		}
	}

}
