/*
 * Feeds 100 GridItem actors to the paged grid of TestGridViewLandSpace. It reuses the convertView
 * the grid hands back and otherwise builds a new item. Only creation increments the page's
 * selectedIndex, which this adapter uses as a logged count of item instances.
 */
package com.prirofen.tuzi3.test.page;

import android.util.Log;

import com.prirofen.lib.scroll.PageItemBase;

class GridAdapter extends PageItemBase {
    final TestGridViewLandSpace space;

    GridAdapter(TestGridViewLandSpace space) {
        this.space = space;
    }

    @Override
    public int getCount() {

        return 100;
    }

    @Override
    public com.badlogic.gdx.a.a.Actor getView(int position, com.badlogic.gdx.a.a.Actor convertView) {
        Log.i("TestGridView", "getActor position is " + position);
        GridItem item;
        if (convertView == null) {
            item = new GridItem(space);
            space.selectedIndex++;
            Log.w("TestGridView",
                    " new Item instace count is " + space.selectedIndex);
        } else {
            // The cast expects the grid to recycle only actors this adapter produced.
            item = (GridItem) convertView;
        }
        item.setPosition(position);
        return item;
    }
}
