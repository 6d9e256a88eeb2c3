/*
 * Forwards selection of a nav grid cell to indexSelectListener, with the indexData entry at
 * realIndex and the cell actor; MediaSelectBasePage registers it as navList's item select
 * listener.
 */
package com.prirofen.tuzi3.page.detail.list;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.ChildAddListener;
import com.prirofen.tuzi3.model.MediaSelectIndexModel;

class NavItemListener implements ChildAddListener{

    final MediaSelectBasePage page;

    NavItemListener(MediaSelectBasePage mediaSelectBasePage)
    {
        page = mediaSelectBasePage;
    }

    @Override
    public void onChildAdded(int realIndex, Actor child)
    {
        // Nothing is sent while no listener is set or indexData is null or empty.
        if(page.indexSelectListener != null && page.indexData != null && page.indexData.size() > 0)
        {
            MediaSelectIndexModel indexModel = page.indexData.get(realIndex);
            page.indexSelectListener.onIndexSelect(indexModel, realIndex, child);
        }
    }

}
