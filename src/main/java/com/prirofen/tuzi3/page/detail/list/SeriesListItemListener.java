/*
 * Forwards a click on a series grid cell to seriesClickListener, with the seriesData entry at
 * realIndex; MediaSelectBasePage registers it as seriesList's item click listener.
 */
package com.prirofen.tuzi3.page.detail.list;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;
import com.prirofen.tuzi3.model.MediaSeriesModel;

class SeriesListItemListener implements ChildFocusHandler{
    
    final MediaSelectBasePage page;

    SeriesListItemListener(MediaSelectBasePage mediaSelectBasePage)
    {
        page = mediaSelectBasePage;
    }

    @Override
    public void onChildFocus(Actor child, int realIndex, AbsListView2 parent)
    {
        // Nothing is sent while no listener is set or seriesData is null or empty; otherwise
        // realIndex must be within the list.
        if(page.seriesClickListener != null && page.seriesData != null && page.seriesData.size() > 0)
        {
            MediaSeriesModel series = page.seriesData.get(realIndex);
            page.seriesClickListener.onSeriesClick(series, realIndex);
        }
    }

}
