/*
 * Calls the common page's URL listener when the URL row is selected, checking the field at event
 * time and doing nothing while it is null.
 */
package com.prirofen.tuzi3.page.settings.pages;

import com.prirofen.lib.gdx.ActorSelectListener;

class UrlItemClickListener implements ActorSelectListener
{
    final CommonSettingsPage page;
    
    UrlItemClickListener( CommonSettingsPage page)
    {
        this.page = page;
    }
    
    public void onActorSelected(com.badlogic.gdx.a.a.Actor actor)
    {
        if( page.urlListener != null)
        {
            page.urlListener.onUrlClicked();
        }
    }
}
