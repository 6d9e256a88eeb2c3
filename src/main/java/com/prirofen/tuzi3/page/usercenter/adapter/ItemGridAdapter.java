/*
 * Binds UserMsgModel entries from a PagingGrid to ActionItem actors. The count comes from setCount
 * rather than from the data source.
 */
package com.prirofen.tuzi3.page.usercenter.adapter;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.PagingAdapter;
import com.prirofen.lib.scroll.PagingGrid;
import com.prirofen.tuzi3.page.usercenter.info.ActionItem;
import com.prirofen.tuzi3.usermsg.UserMsgModel;

public class ItemGridAdapter extends PagingAdapter<UserMsgModel> {
	private BasePage2 screen;
	private PagingGrid<UserMsgModel> dataSource;
	/**
	 * Must not exceed the size of measureGrid(), because getItemView reads that list at position
	 * without a bounds or null check.
	 */
	private int count;

	public ItemGridAdapter(BasePage2 page,
			PagingGrid<UserMsgModel> dataSource) {
		this.screen = page;
		this.dataSource = dataSource;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Actor getItemView(int position, Actor convertView) {
		ActionItem item = null;
		if (convertView == null) {
			item = new ActionItem(screen);
		} else {
			item = (ActionItem) convertView;
		}
		item.setItem(dataSource.measureGrid().get(position));
		return item;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getItemCount() {
		return count;
	}
}
