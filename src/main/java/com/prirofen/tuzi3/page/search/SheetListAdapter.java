/*
 * Supplies playlist cards to a paging list, taking the row count from the page's tudanOffset field
 * and each row's data from the tudanList widget's items.
 */
package com.prirofen.tuzi3.page.search;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.PagingAdapter;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.widgets.card.PlaylistCard;

final class SheetListAdapter extends PagingAdapter<MediaListModel> {
	final SearchPage2 page;
    public SheetListAdapter(SearchPage2 page) {
    	this.page = page;
	}


    @Override
    public int getCount() {
        return page.tudanOffset;
    }

    @Override
    public Actor getItemView(int index, Actor convertView) {
    	PlaylistCard model = null;
        if (convertView == null) {
        	model = new PlaylistCard(page.getPage());
        } else {
        	model = (PlaylistCard)convertView;
        }
        model.reset();
        model.bind(page.tudanList.getItems().get(index));
        return model;
    }
}
