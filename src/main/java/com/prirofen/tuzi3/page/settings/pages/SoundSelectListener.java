/*
 * Forwards a sound picker choice on the common settings page to its sound listener, checked when
 * the event fires, and drops the choice while none is set.
 */
package com.prirofen.tuzi3.page.settings.pages;

import com.prirofen.tuzi3.page.settings.player.ValueSelectListener;

class SoundSelectListener implements ValueSelectListener
{
    final CommonSettingsPage page;
    
    SoundSelectListener( CommonSettingsPage page)
    {
        this.page = page;
    }
    
    public void onValueSelected(int position, String option)
    {
        if( page.soundListener != null)
        {
            page.soundListener.onSoundSelected(position, option);
        }
    }
}
