package com.prirofen.tuzi3.page.settings.pages;

import com.prirofen.tuzi3.page.settings.player.ItemClickListener;

/**
 * On click, calls urlListener.onUrlClicked() if one is set and otherwise ignores it.
 */
class UrlItemSelectListener implements ItemClickListener {

    final CommonSettingsPage page;
    
    UrlItemSelectListener( CommonSettingsPage page)
    {
        this.page = page;
    }
    
    public void onClick()
    {
        if( page.urlListener != null)
        {
            page.urlListener.onUrlClicked();
        }
    }
}
