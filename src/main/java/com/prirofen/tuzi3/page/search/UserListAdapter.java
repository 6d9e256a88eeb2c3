/*
 * Supplies user cards to a paging list, reading the row count from the page's actorOffset field
 * and each row's data from the items held by the page's friendList widget.
 */
package com.prirofen.tuzi3.page.search;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.PagingAdapter;
import com.prirofen.tuzi3.model.vo.VoUserInfo;
import com.prirofen.tuzi3.widgets.card.UserCard;

final class UserListAdapter extends PagingAdapter<VoUserInfo> {
    final SearchPage2 page;

    public UserListAdapter(SearchPage2 page) {
        this.page = page;
    }

    @Override
    public int getCount() {
        return page.actorOffset;
    }

    @Override
    public Actor getItemView(int index, Actor convertView) {
        UserCard model = null;
        if (convertView == null) {
            model = new UserCard(page.getPage());
        } else {
            model = (UserCard) convertView;
        }
        model.reset();
        model.bind(page.friendList.getItems().get(index));
        return model;
    }
}
