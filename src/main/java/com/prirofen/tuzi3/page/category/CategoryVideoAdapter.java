/*
 * Supplies grid cells for the category page. The count is the server-reported total stored on the
 * page, and each cell is a TudanCard bound to the model at the same position in the grid's own
 * list.
 */
package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.scroll.PagingAdapter;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.widgets.card.TudanCard;

final class CategoryVideoAdapter extends PagingAdapter<MediaListModel> {
	final CategoryVideoPage page;

	public CategoryVideoAdapter(CategoryVideoPage page) {
		this.page = page;
	}

	@Override
	public int getCount() {
		return page.total;
	}

	@Override
	public com.badlogic.gdx.a.a.Actor getItemView(int position, com.badlogic.gdx.a.a.Actor convertView) {
		TudanCard card;
		if (convertView == null) {
			card = new TudanCard(page.getResources());
		} else {
			card = (TudanCard) convertView;
		}
		// A new or recycled card first gets onSwipeEnd. The model's vtype is then set to "3"
		// before binding, so every bound model carries that value.
		card.onSwipeEnd();
		page.mediaGrid.measureGrid().get(position).setVtype("3");
		card.bindModel(page.mediaGrid.measureGrid().get(position));
		return card;
	}
}
