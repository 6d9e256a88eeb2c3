/*
 * Binds MediaListModel entries from a PagingGrid to PlaylistCard actors. A shared highlight flag
 * sets whether each card is deletable, and the caller sets the count.
 */
package com.prirofen.tuzi3.page.usercenter.adapter;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.PagingAdapter;
import com.prirofen.lib.scroll.PagingGrid;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.widgets.card.PlaylistCard;

public class MediaCardAdapter extends PagingAdapter<MediaListModel> {
	private BasePage2 screen;
	private PagingGrid<MediaListModel> dataSource;
	private int count;
	/**
	 * Applies to every card on its next getItemView call. setHighlight does not redraw cards that
	 * are already built.
	 */
	private boolean highlight = false;

	public MediaCardAdapter(BasePage2 page,PagingGrid<MediaListModel> dataSource) {
		screen = page;
		this.dataSource = dataSource;
	}
	
	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Actor getItemView(int position, Actor convertView) {
		PlaylistCard item = null;
		if (convertView == null) {
			item = new PlaylistCard(screen);
		} else {
			item = (PlaylistCard) convertView;
		}
		item.b_();
		item.setDeletable(highlight);
		// A null or empty list skips bind, so the card keeps its earlier data. A non-empty list
		// still needs position to be below its size.
		if (dataSource.measureGrid()!=null&&dataSource.measureGrid().size()>0) {
			item.bind(dataSource.measureGrid().get(position));
		}
		return item;
	}

	public void setCount(int count) {
		this.count = count;
	}

	

	public void setHighlight(boolean highlight) {
		this.highlight = highlight;
	}

	public int getItemCount() {
		return count;
	}

}
