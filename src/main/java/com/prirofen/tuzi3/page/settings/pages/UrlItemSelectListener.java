/*
 * Right-key counterpart of the URL click handler: it calls the same URL listener and also does
 * nothing while that field is null.
 */
package com.prirofen.tuzi3.page.settings.pages;

import com.prirofen.tuzi3.page.settings.player.RightKeyListener;

class UrlItemSelectListener implements RightKeyListener {

    final CommonSettingsPage page;
    
    UrlItemSelectListener( CommonSettingsPage page)
    {
        this.page = page;
    }
    
    public void onRightKey()
    {
        if( page.urlListener != null)
        {
            page.urlListener.onUrlClicked();
        }
    }
}
