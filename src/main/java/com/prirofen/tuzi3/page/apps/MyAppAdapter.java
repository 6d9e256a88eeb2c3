/*
 * Adapter that feeds AllAppPage's grid with MyAppInfo entries, creating an AppItemView only when
 * the grid offers no view to reuse, and rebinding every view it returns.
 */
package com.prirofen.tuzi3.page.apps;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.PageItemBase;
import com.prirofen.tuzi3.apps.MyAppInfo;

import java.util.ArrayList;
import java.util.List;

public class MyAppAdapter extends PageItemBase {
	private List<MyAppInfo> items = new ArrayList<MyAppInfo>();
	private boolean editable = true;
	private BasePage2 page;

	public MyAppAdapter(BasePage2 page, List<MyAppInfo> items) {
		this.items = items;
		this.page = page;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public com.badlogic.gdx.a.a.Actor getView(int position, com.badlogic.gdx.a.a.Actor convertView) {
		AppItemView item = null;
		if (convertView == null) {
			item = new AppItemView(page);
			// User data is set only when the cell is created, so a reused cell keeps the position
			// it was first made for.
			item.setUserData(Integer.valueOf(position));
		} else {
			item = (AppItemView) convertView;
		}
		item.bindApp(items.get(position), this.editable);
		return item;
	}

	/**
	 * Replaces the list reference without copying; getCount and getView read the new list from
	 * then on.
	 */
	public void setItems(List<MyAppInfo> items) {
		this.items = items;
	}
}
