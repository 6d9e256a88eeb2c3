/*
 * Supplies ad URLs to the grid as AdImageView slides. It reuses the view the grid passes in when
 * there is one and points that view at the URL for its position.
 */
package com.prirofen.tuzi3.ad;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.scroll.PageItemBase;

import java.util.ArrayList;

class AdListAdapter extends PageItemBase {
    ArrayList<String> urls = new ArrayList<String>();
    final AdPage page;

    public AdListAdapter(AdPage page,ArrayList ads) {
        this.page = page;
        urls = ads;
    }

    @Override
    public int getCount() {
        // Caps the count at five, so eight URLs show only the first five; AdPage caps the dot
        // count the same way.
        return urls.size() <=5?urls.size():5;
    }

    @Override
    public Actor getView(int position, Actor convertView) {
        AdImageView adImageView;
        if (convertView==null)
            adImageView = new AdImageView(page,page);
        else
            adImageView = (AdImageView)convertView;
        String url = urls.get(position);
        adImageView.setUrl(url);
        return adImageView;
    }
}
