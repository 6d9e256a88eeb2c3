/*
 * Binds VoFriendListItemModel entries from a PagingGrid to FriendItem actors. The item count is
 * set by the caller and is kept apart from the data.
 */
package com.prirofen.tuzi3.page.usercenter.adapter;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.PagingAdapter;
import com.prirofen.lib.scroll.PagingGrid;
import com.prirofen.tuzi3.model.vo.VoFriendListItemModel;
import com.prirofen.tuzi3.widgets.card.FriendItem;

public class FriendListAdapter extends PagingAdapter<VoFriendListItemModel> {
	private BasePage2 screen;
	private PagingGrid<VoFriendListItemModel> dataSource;
	/**
	 * Changes only through setCount. getItemView indexes measureGrid() directly, so the count must
	 * not exceed that list's size.
	 */
	private int count;

	public FriendListAdapter(BasePage2 page,
			PagingGrid<VoFriendListItemModel> dataSource) {
		this.screen = page;
		this.dataSource = dataSource;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Actor getItemView(int position, Actor convertView) {
		FriendItem item = null;
		if (convertView == null) {
			item = new FriendItem(screen);
		} else {
			item = (FriendItem) convertView;
		}
		item.b_();
		item.bindFriend(dataSource.measureGrid().get(position));
		return item;
	}

	public void setCount(int count) {
		this.count = count;
	}


	/**
	 * Returns the same value as getCount.
	 */
	public int getItemCount() {
		return count;
	}
}
