/*
 * Supplies FriendItem views for a paging grid of friends. The item count is not derived from data;
 * the owner sets it through setCount. Each view's data is read from the grid's measureGrid()
 * result at the requested position.
 */
package com.prirofen.tuzi3.page.detail.panel.adapter;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.PagingAdapter;
import com.prirofen.lib.scroll.PagingGrid;
import com.prirofen.tuzi3.model.vo.VoFriendListItemModel;
import com.prirofen.tuzi3.page.detail.item.FriendItem;

public class FriendListAdapter extends PagingAdapter<VoFriendListItemModel> {


    private BasePage2 context;
    private PagingGrid<VoFriendListItemModel> pagingGrid;
    private int count;

    public FriendListAdapter(BasePage2 context, PagingGrid<VoFriendListItemModel> pagingGrid) {
        this.context = context;
        this.pagingGrid = pagingGrid;
    }


    @Override
    public int getCount() {
        // Returns the last value passed to setCount, or 0 before any call.
        return count;
    }

    @Override
    public Actor getItemView(int position, Actor convertView) {
        FriendItem item;
        // A recycled view is reused by casting, so any convertView passed in must be a FriendItem.
        if (convertView == null) {
            item = new FriendItem(context);
        } else {
            item = (FriendItem) convertView;
        }

        // The position must be within the list that measureGrid() returns, so the count set by the
        // owner must not exceed that list's size.
        VoFriendListItemModel friend = pagingGrid.measureGrid().get(position);
        item.setFriend(friend);
        return item;
    }


    public void setCount(int size) {
        this.count = size;
    }

}
