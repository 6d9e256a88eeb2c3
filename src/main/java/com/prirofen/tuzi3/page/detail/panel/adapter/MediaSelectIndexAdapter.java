/*
 * Supplies one IndexItem view per entry of a MediaSelectIndexModel list. It keeps the caller's
 * list by reference, so the count and the data follow any later changes to that list.
 */
package com.prirofen.tuzi3.page.detail.panel.adapter;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.PageItemBase;
import com.prirofen.tuzi3.model.MediaSelectIndexModel;
import com.prirofen.tuzi3.page.detail.item.IndexItem;

import java.util.List;

public class MediaSelectIndexAdapter extends PageItemBase {

    private BasePage2 context;
    private final List<MediaSelectIndexModel> selectIndexes;

    public MediaSelectIndexAdapter(BasePage2 context, List<MediaSelectIndexModel> series) {
        this.selectIndexes = series;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is the size of the referenced list at call time.
        return selectIndexes.size();
    }

    @Override
    public Actor getView(int position, Actor convertView) {
        IndexItem item;
        // A recycled view must be an IndexItem, since it is cast without a check.
        if (convertView == null) {
            item = new IndexItem(context);
        } else {
            item = (IndexItem) convertView;
        }
        // Every call, new or recycled, rebinds the item to the entry at this position.
        item.setIndex(selectIndexes.get(position));
        return item;
    }
}
