/*
 * Supplies the category grid with one TudanCard per position, counted by the page's total and
 * bound to the item at that position in the grid's loaded list.
 */
package com.prirofen.tuzi3.page.category;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.PagingAdapter;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.widgets.card.TudanCard;

final class CategoryGridAdapter extends PagingAdapter<MediaListModel> {
	final CategoryVideoPage2 page;

	public CategoryGridAdapter(CategoryVideoPage2 page) {
		this.page = page;
	}

	@Override
	public int getCount() {
		return page.total;
	}

	@Override
	public Actor getItemView(int position, Actor view) {
		TudanCard tudanCard;
		if (view == null) {
			tudanCard = new TudanCard(page.getResources());
		} else {
			// Any recycled view is cast to TudanCard, so only cards created here may be handed
			// back to this adapter.
			tudanCard = (TudanCard) view;
		}
		tudanCard.onSwipeEnd();
		// Each item gets vtype "3" before binding; the item comes from measureGrid() by position,
		// so the position must already be in the loaded list.
		page.gridView.measureGrid().get(position).setVtype("3");
		tudanCard.bindModel(page.gridView.measureGrid().get(position));
		return tudanCard;
	}

}
