/*
 * Feeds SmallMediaListCard rows to a paging list, reading the row count from the page's
 * friendOffset field and each row's data from the items of the page's mediaList widget.
 */
package com.prirofen.tuzi3.page.search;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.PagingAdapter;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.widgets.card.SmallMediaListCard;

final class MovieListAdapter extends PagingAdapter<MediaListModel> {
	final SearchPage2 page;
    public MovieListAdapter(SearchPage2 page) {
    	this.page = page;
	}


    @Override
    public int getCount() {
        return page.friendOffset;
    }

    @Override
    public Actor getItemView(int index, Actor convertView) {
    	SmallMediaListCard model = null;
        if (convertView == null) {
        	model = new SmallMediaListCard(page.getPage());
        } else {
            model = (SmallMediaListCard)convertView;
        }
        model.reset();
        model.bind(page.mediaList.getItems().get(index));
        return model;
    }
}
