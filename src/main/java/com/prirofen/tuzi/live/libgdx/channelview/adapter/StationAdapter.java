/*
 * Feeds TVStationModel items to a paged grid as ChannelView actors. getCount returns 0 for a null
 * list. getView builds a new ChannelView or reuses the one passed in, then binds the station at
 * that index.
 */
package com.prirofen.tuzi.live.libgdx.channelview.adapter;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.PageItemBase;
import com.prirofen.tuzi.live.libgdx.channelview.ChannelView;
import com.prirofen.tuzi.live.model.TVStationModel;

import java.util.List;

public class StationAdapter extends PageItemBase {
	BasePage2 page;
	List<TVStationModel> items;

	public StationAdapter(BasePage2 page, List<TVStationModel> items) {
		this.page = page;
		this.items = items;
	}
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	public Actor getView(int index, Actor view) {
		ChannelView item = null;
		if (view == null) {
			item = new ChannelView(this.page);
		} else {
			item = (ChannelView) view;
		}
		// Any exception from binding, such as an out-of-range index, is ignored, and the view is
		// still returned.
		try {
			item.bindStation(this.items.get(index));
		} catch (Exception e) {
		}
		return item;
	}

}
