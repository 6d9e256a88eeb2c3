/*
 * Supplies a StagePhotoItem view for each URL string in a list that the owner replaces through
 * setItems. Before setItems is called the list is empty, so the count is 0.
 */
package com.prirofen.tuzi3.page.detail.panel.adapter;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.PageItemBase;
import com.prirofen.tuzi3.page.detail.item.StagePhotoItem;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends PageItemBase {

    /**
     * Starts empty, so getCount returns 0 until setItems is called.
     */
    private List<String> items=new ArrayList<>();
    private BasePage2 context;

    public StringListAdapter(BasePage2 context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Actor getView(int position, Actor convertView) {
        StagePhotoItem item;
        if (convertView == null) {
            item = new StagePhotoItem(context);
            // The position is stored as user data only when the item is created. A reused item
            // keeps its earlier value while it shows the URL at the new position.
            item.setUserData(Integer.valueOf(position));
        } else {
            item = (StagePhotoItem) convertView;
        }

        String url = items.get(position);
        // Both new and reused items get the URL at this position.
        item.setPhotoUrl(url);
        return item;
    }

    public void setItems(List<String> items){
        // Keeps the caller's list by reference. It must be non-null, since getCount calls size()
        // on it.
        this.items = items;
    }
}
