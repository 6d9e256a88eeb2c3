/*
 * Opens the clear-cache confirmation dialog when the right key is pressed on the cache row, the
 * same result as clicking it.
 */
package com.prirofen.tuzi3.page.settings.pages;

import com.prirofen.tuzi3.page.settings.player.RightKeyListener;

class ClearCacheSelectListener implements RightKeyListener {
    final CommonSettingsPage page;
    
    ClearCacheSelectListener( CommonSettingsPage page)
    {
        this.page = page;
    }
    
    public void onRightKey()
    {
        page.showClearCacheDialog();
    }
}
