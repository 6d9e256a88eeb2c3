/*
 * Opens the clear-cache confirmation dialog on the common settings page when the cache row is
 * selected, whichever actor is passed in.
 */
package com.prirofen.tuzi3.page.settings.pages;

import com.prirofen.lib.gdx.ActorSelectListener;

class ClearCacheClickListener implements ActorSelectListener
{
    final CommonSettingsPage page;
    
    ClearCacheClickListener( CommonSettingsPage page)
    {
        this.page = page;
    }
    
    public void onActorSelected(com.badlogic.gdx.a.a.Actor actor)
    {
        page.showClearCacheDialog();
    }
}
