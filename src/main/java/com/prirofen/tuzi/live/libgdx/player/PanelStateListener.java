/*
 * Reacts to the settings menu showing and hiding: showing marks ChannelController visible, queries
 * the favourite state and starts the auto-hide timer; hiding clears visibility, persists a changed
 * favourite and cancels the timer.
 */
package com.prirofen.tuzi.live.libgdx.player;

import com.prirofen.lib.gdx.PopupListener;
import com.prirofen.lib.gdx.PopupView;

/**
 * Tracks the menu's visibility; on hiding, stores a changed favourite state.
 */
class PanelStateListener implements PopupListener {

    final ChannelController owner;

    PanelStateListener(ChannelController owner) {
        this.owner = owner;
    }
    @Override
    public void onShown(PopupView view) {
        owner.visible = true;
        owner.queryFavorite();
        owner.scheduleHide();
    }

    @Override
    public void onHidden(PopupView view,Object o) {
        owner.visible = false;
        // Only a toggle that differs from the last repository value is written, and nothing is
        // stored without a channel.
        if (owner.favoriteConfirmed != owner.favorite && owner.channel != null) {
            if (owner.favorite) {
                owner.favoriteRepo.addFavorite(owner.channel,null,null);
            } else {
                owner.favoriteRepo.removeFavorite(owner.channel.getId(),null,null);
            }
        }
        owner.cancelHide();
    }
}
