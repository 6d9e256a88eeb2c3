/*
 * Forwards a screen picker choice on the common settings page to its screen listener, checked when
 * the event fires, and drops the choice while none is set.
 */
package com.prirofen.tuzi3.page.settings.pages;

import com.prirofen.tuzi3.page.settings.player.ValueSelectListener;

class ScreenSelectListener implements ValueSelectListener
{
    final CommonSettingsPage page;
    
    ScreenSelectListener( CommonSettingsPage page)
    {
        this.page = page;
    }
    
    public void onValueSelected(int position, String option)
    {
        if( page.screenListener != null)
        {
            page.screenListener.onScreenSelected(position, option);
        }
    }
}
