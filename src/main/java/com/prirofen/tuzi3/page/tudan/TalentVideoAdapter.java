/*
 * Supplies TudanTalentCard actors for the talent video grid, one per entry in the given list.
 */
package com.prirofen.tuzi3.page.tudan;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.PageItemBase;
import com.prirofen.tuzi3.model.vo.TudanTalentVideoModel;
import com.prirofen.tuzi3.widgets.card.TudanTalentCard;

import java.util.ArrayList;

public class TalentVideoAdapter extends PageItemBase {

	private BasePage2 context;
	private ArrayList<TudanTalentVideoModel> videos = new ArrayList<TudanTalentVideoModel>();

	public TalentVideoAdapter(BasePage2 context2, ArrayList<TudanTalentVideoModel> list) {
		context = context2;
		// The given list replaces the initial empty one, so a null list makes getCount throw
		// NullPointerException.
		this.videos = list;
	}

	@Override
	public int getCount() {
		return videos.size();
	}

	@Override
	public com.badlogic.gdx.a.a.Actor getView(int index, com.badlogic.gdx.a.a.Actor converView) {
		TudanTalentCard card;
		if (converView == null) {
			card = new TudanTalentCard(context);
		} else {
			card = (TudanTalentCard) converView;
		}
		try {
			card.onSwipeEnd();
			card.bindModel(videos.get(index));
		} catch (Exception e) {
		}
		return card;
	}
}
