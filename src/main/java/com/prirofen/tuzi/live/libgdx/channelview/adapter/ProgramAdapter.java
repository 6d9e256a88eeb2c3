/*
 * Feeds ProgramModel items to a paged grid as ProgramView actors. getCount returns 0 for a null
 * list. getView builds a new ProgramView or reuses the one passed in, then binds the program at
 * that index.
 */
package com.prirofen.tuzi.live.libgdx.channelview.adapter;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.PageItemBase;
import com.prirofen.tuzi.live.libgdx.channelview.ProgramView;
import com.prirofen.tuzi.live.model.ProgramModel;

import java.util.List;

public class ProgramAdapter extends PageItemBase {
	BasePage2 page;
	List<ProgramModel> items;

	public ProgramAdapter(BasePage2 page, List<ProgramModel> items) {
		this.page = page;
		this.items = items;
	}
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	public Actor getView(int index, Actor view) {
		ProgramView item = null;
		if (view == null) {
			item = new ProgramView(this.page);
		} else {
			item = (ProgramView) view;
		}
		// Any exception from binding, such as an out-of-range index, is ignored, and the view is
		// still returned.
		try {
			item.bindProgram(this.items.get(index));
		} catch (Exception e) {
		}

		return item;
	}

}
