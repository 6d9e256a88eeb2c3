/*
 * Supplies cells for the category page's paging grid, reporting the owner's totalCount as the item
 * count and filling each cell from the owner grid's loaded data list, reusing a given cell when
 * one is passed in.
 */
package com.prirofen.tuzi3.page.category;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.PagingAdapter;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.widgets.card.MediaCategoryItem;

final class CategoryAdapter extends PagingAdapter<MediaListModel> {
	final CategoryPage3 owner;

	public CategoryAdapter(CategoryPage3 that) {
		owner = that;
	}

	@Override
	public int getCount() {
		// The count comes from the owner's totalCount, not from the size of the loaded list.
		return owner.totalCount;
	}

	@Override
	public Actor getItemView(int position, Actor convertActor) {
		Logger.debug(CategoryPage3.TAG, "position is "
				+ position + " convertActor is " + convertActor);
		MediaCategoryItem view;
		if (convertActor == null) {
			view = new MediaCategoryItem(
					owner.getResources());
		} else {
			view = (MediaCategoryItem) convertActor;
		}
		// A reused cell is cleared of its previous state and running actions before it is rebound.
		view.resetState();
		view.clearActions();
		try {
			view.bindMedia(owner.gridList
					.getDataList().get(position));
		} catch (Exception e) {
			// the item stays unbound when its data is missing
		}
		return view;
	}
}
