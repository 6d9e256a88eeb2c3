package com.prirofen.tuzi3.page.search;

import com.badlogic.gdx.a.a.b_2;
import com.prirofen.lib.widget.AdapterViewAdapter;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.widgets.item.MovieItem;

final class MovieListAdapter extends AdapterViewAdapter<MediaListModel> {
	final SearchPage2 page;
    public MovieListAdapter(SearchPage2 page) {
    	this.page = page;
	}


    @Override
    public int getCount() {
        // The count is page.friendOffset, so mediaList must hold at least that many items or
        // get(index) fails.
        return page.friendOffset;
    }

    @Override
    public b_2 getItemView(int index, b_2 convertView) {
    	MovieItem model = null;
        if (convertView == null) {
        	model = new MovieItem(page.getPage());
        } else {
            model = (MovieItem)convertView;
        }
        // Reset a recycled view before binding new data.
        model.reset();
        model.setData(page.mediaList.getItems().get(index));
        return model;
    }
}
