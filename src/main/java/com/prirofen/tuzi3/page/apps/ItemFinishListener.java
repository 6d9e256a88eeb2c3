/*
 * When the detail panel closes, rebinds the grid item through its Q override, which reruns bindApp
 * and refreshes the icon, title and badge; onShown does nothing.
 */
package com.prirofen.tuzi3.page.apps;

import com.prirofen.lib.gdx.PopupListener;
import com.prirofen.lib.gdx.PopupView;

/** Notifies the item when the detail panel is hidden. */
class ItemFinishListener implements PopupListener {
    final DetailShowTask task;
    private final com.badlogic.gdx.a.a.Actor item;

    ItemFinishListener(DetailShowTask owner, com.badlogic.gdx.a.a.Actor item) {
        this.task = owner;
        this.item = item;
    }

    @Override
    public void onShown(PopupView popupView) {
    }

    @Override
    public void onHidden(PopupView popupView, Object result) {
    	
        // Exceptions from the rebind are discarded, so closing the panel completes regardless.
        try {
            if (this.item != null) {
                ((RecommendAppItem)this.item).Q();
            }
        } catch (Exception e) {
        }

    }
}
