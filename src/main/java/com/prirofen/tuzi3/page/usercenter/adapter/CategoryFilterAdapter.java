/*
 * Supplies one CategoryFilterItem for each CategoryFilterModel in a list. getCount reads the
 * list's size, and getView fills a new item or a recycled one for the given position.
 */
package com.prirofen.tuzi3.page.usercenter.adapter;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.PageItemBase;
import com.prirofen.tuzi3.model.CategoryFilterModel;
import com.prirofen.tuzi3.page.usercenter.info.CategoryFilterItem;

import java.util.ArrayList;
import java.util.List;

public class CategoryFilterAdapter extends PageItemBase  {
	private BasePage2 screen;
	/**
	 * The constructor replaces this initial empty list with its argument. A null argument makes
	 * getCount throw.
	 */
	private List<CategoryFilterModel> filters = new ArrayList<CategoryFilterModel>();
	
	public CategoryFilterAdapter(BasePage2 pageScreen,List<CategoryFilterModel> filtersList) {
		this.filters = filtersList;
		this.screen = pageScreen;
	}

	@Override
	public int getCount() {
		return filters.size();
	}

	@Override
	public Actor getView(int position, Actor convertView) {
		CategoryFilterItem item = null;
		if (convertView == null) {
			item = new CategoryFilterItem(screen);
		} else {
			item = (CategoryFilterItem) convertView;
		}
		item.setFocusable(true);
		item.clearLabel();
		item.setCategory(filters.get(position));
		return item;
	}


	/**
	 * Replaces only the list reference. getCount and getView read the new list from then on.
	 */
	public void setFilters(List<CategoryFilterModel> filters) {
		this.filters = filters;
	}
	
}
