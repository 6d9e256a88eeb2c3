/*
 * Forwards a click on a nav grid cell to indexClickListener, with the indexData entry at realIndex
 * and the clicked actor; MediaSelectBasePage registers it as navList's item click listener.
 */
package com.prirofen.tuzi3.page.detail.list;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildFocusHandler;
import com.prirofen.tuzi3.model.MediaSelectIndexModel;

class SeriesItemListener implements ChildFocusHandler{

    final MediaSelectBasePage page;

    SeriesItemListener(MediaSelectBasePage mediaSelectBasePage)
    {
        page = mediaSelectBasePage;
    }

    @Override
    public void onChildFocus(Actor child, int realIndex, AbsListView2 parent)
    {
        // Nothing is sent while no listener is set or indexData is null or empty.
        if(page.indexClickListener != null && page.indexData != null && page.indexData.size() > 0)
        {
            MediaSelectIndexModel indexModel = page.indexData.get(realIndex);
            page.indexClickListener.onIndexClick(indexModel, realIndex, child);
        }
    }

}
