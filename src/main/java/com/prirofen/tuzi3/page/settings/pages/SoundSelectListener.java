package com.prirofen.tuzi3.page.settings.pages;

import com.prirofen.tuzi3.page.settings.player.OptionSelectListener;

/**
 * Forwards picker choices to the page's soundListener and does nothing while it is null.
 */
class SoundSelectListener implements OptionSelectListener
{
    final CommonSettingsPage page;
    
    SoundSelectListener( CommonSettingsPage page)
    {
        this.page = page;
    }
    
    public void onOptionSelected(int position, String option)
    {
        if( page.soundListener != null)
        {
            page.soundListener.onSoundSelected(position, option);
        }
    }
}
