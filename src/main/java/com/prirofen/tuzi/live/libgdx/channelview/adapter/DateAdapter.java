/*
 * Feeds DateModel items to a paged grid as DateView actors: getView builds a new DateView for the
 * page or reuses the actor passed in, then binds the date at that index.
 */
package com.prirofen.tuzi.live.libgdx.channelview.adapter;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.PageItemBase;
import com.prirofen.tuzi.live.libgdx.channelview.DateView;
import com.prirofen.tuzi.live.model.DateModel;

import java.util.List;

public class DateAdapter extends PageItemBase {
	BasePage2 page;
	List<DateModel> items;

	public DateAdapter(BasePage2 page, List<DateModel> items) {
		this.page = page;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Actor getView(int index, Actor view) {
		DateView item = null;
		if (view == null) {
			item = new DateView(this.page);
		} else {
			item = (DateView) view;
		}
		// Any exception from binding, such as an out-of-range index, is ignored, and the view is
		// still returned.
		try {
			item.bindDate(this.items.get(index));
		} catch (Exception e) {
		}
		return item;
	}

}
