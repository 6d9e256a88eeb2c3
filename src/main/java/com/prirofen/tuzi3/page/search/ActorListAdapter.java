/*
 * Feeds actor cards to a paging list: the row count comes from the page's mediaOffset field and
 * each row's data from the items held by the page's actorList widget.
 */
package com.prirofen.tuzi3.page.search;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.PagingAdapter;
import com.prirofen.tuzi3.model.vo.ActorModel;
import com.prirofen.tuzi3.widgets.card.ActorItem;

final class ActorListAdapter extends PagingAdapter<ActorModel> {
    final SearchPage2 page;

    public ActorListAdapter(SearchPage2 page) {
        this.page = page;
    }

    @Override
    public int getCount() {
        return page.mediaOffset;
    }

    @Override
    public Actor getItemView(int index, Actor convertView) {
        ActorItem model = null;
        if (convertView == null) {
            model = new ActorItem(page.getPage());
        } else {
            model = (ActorItem) convertView;
        }
        model.reset();
        model.setData(page.actorList.getItems().get(index));
        return model;
    }
}
