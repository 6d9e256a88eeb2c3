/*
 * Forwards selection of a cell in MediaSelectBasePage's series grid to seriesSelectListener, with
 * the seriesData entry at realIndex; the page registers it as that grid's item select listener.
 */
package com.prirofen.tuzi3.page.detail.list;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.ChildAddListener;
import com.prirofen.tuzi3.model.MediaSeriesModel;

class IndexItemListener implements ChildAddListener{

    final MediaSelectBasePage page;

    IndexItemListener(MediaSelectBasePage mediaSelectBasePage)
    {
        page = mediaSelectBasePage;
    }

    @Override
    public void onChildAdded(int realIndex, Actor child)
    {
        // Nothing is sent while no listener is set or seriesData is null or empty.
        if(page.seriesSelectListener != null && page.seriesData != null && page.seriesData.size() > 0)
        {
            MediaSeriesModel series = page.seriesData.get(realIndex);
            page.seriesSelectListener.onSeriesSelect(series, realIndex);
        }
    }

}
