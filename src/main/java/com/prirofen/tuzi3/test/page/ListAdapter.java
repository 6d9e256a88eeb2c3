/*
 * Supplies 21 ListItem actors to the horizontal list in TestListView, with item type 0 for even
 * positions and 1 for odd ones. A new item is sized once when it is created. A recycled item keeps
 * its size and only gets a new position, which repaints its colour and label.
 */
package com.prirofen.tuzi3.test.page;

import android.util.Log;

import com.prirofen.lib.scroll.ActorAdapter;

class ListAdapter extends ActorAdapter {
    final TestListView view;

    ListAdapter(TestListView view) {
        this.view = view;
    }

    @Override
    public int getCount() {
        return 21;
    }

    @Override
    public int getItemType(int position) {
        // Positions 0, 2, …, 20 give type 0, so 11 of the 21 items are type 0 and 10 are type 1.
        if(position%2==0){
            return 0;
        }
        return 1;
    }

    @Override
    public com.badlogic.gdx.a.a.Actor getView(int position, com.badlogic.gdx.a.a.Actor convertView) {
        Log.i("TestListView", "getActor position is " + position);
        ListItem item;
        if (convertView == null) {
            item = new ListItem(view);
            view.itemInstanceCount++;
            Log.w("TestListView",
                    " new Item instace count is " + view.itemInstanceCount);

            // Integer division: itemWidth is 840, so each item is 168 wide, the same width
            // ListItem uses for its background.
            float itemWidth = TestListView.itemWidth/5;
            item.setSize(itemWidth, TestListView.listHeight);
        } else {
            item = (ListItem) convertView;
        }
        item.setPosition(position);
        return item;
    }
}
