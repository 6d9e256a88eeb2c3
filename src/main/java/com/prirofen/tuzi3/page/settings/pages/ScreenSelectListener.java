package com.prirofen.tuzi3.page.settings.pages;

import com.prirofen.tuzi3.page.settings.player.OptionSelectListener;

/**
 * Forwards picker choices to the page's screenListener and does nothing while it is null.
 */
class ScreenSelectListener implements OptionSelectListener
{
    final CommonSettingsPage page;
    
    ScreenSelectListener( CommonSettingsPage page)
    {
        this.page = page;
    }
    
    public void onOptionSelected(int position, String option)
    {
        if( page.screenListener != null)
        {
            page.screenListener.onScreenSelected(position, option);
        }
    }
}
