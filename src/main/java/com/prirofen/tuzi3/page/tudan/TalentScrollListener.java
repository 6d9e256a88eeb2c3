package com.prirofen.tuzi3.page.tudan;

import com.prirofen.lib.scroll.ChildAddListener;

class TalentScrollListener implements ChildAddListener{

	final TalentView view;

	TalentScrollListener(TalentView talentView) {
		view = talentView;
	}

	@Override
	public void onChildAdded(int position, com.badlogic.gdx.a.a.Actor actor) {
		if(view.adapter != null) {
			// Rows of 3, the last one counted even when not full: position 4 of 12 items shows
			// "2/4", and 10 items show "/4". Skipped until an adapter is set.
			view.pageLabel.setText((CharSequence) ((position/3+1)+"/"+((view.adapter.getCount()-1)/3+1)));
		}
	}

}
