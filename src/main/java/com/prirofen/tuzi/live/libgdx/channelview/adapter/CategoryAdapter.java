/*
 * Feeds LiveCategoryModel items to a paged grid as CategoryView actors. getCount returns 0 for a
 * null list. getView builds a new CategoryView for the page or reuses the actor it is handed, then
 * binds the category at that index.
 */
package com.prirofen.tuzi.live.libgdx.channelview.adapter;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.PageItemBase;
import com.prirofen.tuzi.live.libgdx.channelview.CategoryView;
import com.prirofen.tuzi.live.model.LiveCategoryModel;

import java.util.List;

public class CategoryAdapter extends PageItemBase {
	BasePage2 page;
	List<LiveCategoryModel> items;

	public CategoryAdapter(BasePage2 page, List<LiveCategoryModel> items) {
		this.page = page;
		this.items = items;
	}
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}
	@Override
	public Actor getView(int index, Actor view) {
		CategoryView item = null;
		if (view == null) {
			item = new CategoryView(page);
		} else {
			// A reused actor must be a CategoryView, or this cast throws.
			item = (CategoryView) view;
		}
		item.bindCategory(items.get(index));
		return item;
	}

}
