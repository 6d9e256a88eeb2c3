/*
 * Adapter for the recommended-app grid. It reuses an offered RecommendAppItem or creates one,
 * rebinds it, and its list grows only through addItems.
 */
package com.prirofen.tuzi3.page.apps;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.PageItemBase;
import com.prirofen.tuzi3.model.RecommendAppModel;

import java.util.ArrayList;
import java.util.List;

public class RecommendAppAdapter extends PageItemBase {
	private List<RecommendAppModel> items = new ArrayList<RecommendAppModel>();
	private boolean editable = true;
	private BasePage2 page;

	public RecommendAppAdapter(BasePage2 page, List<RecommendAppModel> items) {
		this.items = items;
		this.page = page;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public com.badlogic.gdx.a.a.Actor getView(int position, com.badlogic.gdx.a.a.Actor convertView) {
		RecommendAppItem item = null;
		if (convertView == null) {
			item = new RecommendAppItem(page);
			item.setUserData(Integer.valueOf(position));
		} else {
			item = (RecommendAppItem) convertView;
		}
		item.bindApp(items.get(position));
		return item;
	}

	/**
	 * Appends into the list object received by the constructor, so any other holder of that list
	 * sees the added items too.
	 */
	public void addItems(List<RecommendAppModel> items) {
		this.items.addAll(items);
	}
}
