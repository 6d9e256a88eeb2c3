/*
 * Handles the answer from the clear-cache dialog: on OK it calls the page's cache-clear callback
 * if one is set, and in every case it hides the dialog, so a cancel also closes it.
 */
package com.prirofen.tuzi3.page.settings.pages;

import com.prirofen.tuzi3.widgets.ConfirmListener;

class ClearCacheDialogListener implements ConfirmListener
{
    final CommonSettingsPage page;
    
    ClearCacheDialogListener( CommonSettingsPage page)
    {
        this.page = page;
    }
    
    public void onResult(boolean isOk)
    {
        if( isOk && page.clearCacheListener != null)
        {
            page.clearCacheListener.onConfirm();
        }
        page.dialog.hide();
    }
}
