/*
 * Binds MediaListModel entries from a PagingGrid to HistoryItem actors. The count comes from
 * setCount, and a shared highlight flag is passed to each item's setEditMode.
 */
package com.prirofen.tuzi3.page.usercenter.adapter;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.PagingAdapter;
import com.prirofen.lib.scroll.PagingGrid;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.page.usercenter.info.HistoryItem;

public class MediaGridAdapter extends PagingAdapter<MediaListModel> {
	private BasePage2 screen;
	private PagingGrid<MediaListModel> dataSource;
	private int count;
	/**
	 * Read on each getItemView call. Items built earlier keep their old mode until they are bound
	 * again.
	 */
	private boolean highlight = false;

	public MediaGridAdapter(BasePage2 page,
			PagingGrid<MediaListModel> dataSource) {
		this.screen = page;
		this.dataSource = dataSource;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Actor getItemView(int position, Actor convertView) {
		HistoryItem item = null;
		if (convertView == null) {
			item = new HistoryItem(screen);
		} else {
			item = (HistoryItem) convertView;
		}
		item.b_();
		item.setEditMode(highlight);
		// With an empty list, setModel is skipped and the item keeps its earlier model. Otherwise
		// position must be below the list's size.
		if (dataSource.measureGrid()!=null&&dataSource.measureGrid().size()>0) {
			item.setModel(dataSource.measureGrid().get(position));
		}
		return item;
	}

	public void setCount(int count) {
		this.count = count;
	}


	public void setHighlight(boolean highlight) {
		this.highlight = highlight;
	}


}
