package com.prirofen.lib.scroll;

import com.badlogic.gdx.a.a.Actor;

/**
 * getCount follows the loaded dataList, and getTotalCount follows the adapter's own count. adapter2
 * must return a view for every position below dataList.size().
 */
class GridAdapterWrapper extends PageItemBase {
	final PagingGrid<?> grid;
	
	GridAdapterWrapper(PagingGrid<?> grid) {
		this.grid = grid;
	}

	@Override
	public int getCount() {
		return grid.dataList.size();
	}

	@Override
	public Actor getView(int position, Actor convertView) {
		return grid.adapter2.getItemView(position, convertView);
	}

	@Override
	public int getTotalCount() {
		return grid.adapter2.getCount();
	}
}
