/*
 * Supplies one LongSeriesItem view per MediaSeriesModel entry. It holds the caller's list by
 * reference, so the count and the item data follow later edits to it.
 */
package com.prirofen.tuzi3.page.detail.panel.adapter;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.PageItemBase;
import com.prirofen.tuzi3.model.MediaSeriesModel;
import com.prirofen.tuzi3.page.detail.item.LongSeriesItem;

import java.util.List;

public class MediaSeriesAdapter extends PageItemBase {

    private BasePage2 context;
    private final List<MediaSeriesModel> series;

    public MediaSeriesAdapter(BasePage2 context, List<MediaSeriesModel> seriesList) {
        this.series = seriesList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is read from the referenced list on each call.
        return series.size();
    }

    @Override
    public Actor getView(int position, Actor convertView) {
        LongSeriesItem item;
        // A recycled view must be a LongSeriesItem, since it is cast without a check.
        if (convertView == null) {
            item = new LongSeriesItem(context);
        } else {
            item = (LongSeriesItem) convertView;
        }
        // Both new and reused items are rebound to the series entry at this position.
        item.setSeries(series.get(position));
        return item;
    }
}
