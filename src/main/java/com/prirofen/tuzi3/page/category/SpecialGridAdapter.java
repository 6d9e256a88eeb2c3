/*
 * Supplies the topic grid with one TopicCard per position, counted by the page's total and bound
 * to the item at that position in the grid's loaded list.
 */
package com.prirofen.tuzi3.page.category;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.PagingAdapter;
import com.prirofen.tuzi3.model.vo.TopicMediaModel;
import com.prirofen.tuzi3.widgets.card.TopicCard;

final class SpecialGridAdapter extends PagingAdapter<TopicMediaModel> {
	final SpecialGridPage page;

	public SpecialGridAdapter( SpecialGridPage page) {
		this.page = page;
	}

	@Override
	public int getCount() {
		return page.total;
	}

	@Override
	public Actor getItemView(int position, Actor view) {

		TopicCard topicCard;
		if (view == null) {
			topicCard = new TopicCard(page.getResources());
		} else {
			// Recycled views are cast to TopicCard, so only cards made here may come back. Each
			// card gets onSwipeEnd before it is rebound.
			topicCard = (TopicCard) view;
		}
		topicCard.onSwipeEnd();
		topicCard.bindModel(page.gridView.measureGrid().get(position));
		return topicCard;
	}

}
