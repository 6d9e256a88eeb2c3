/*
 * Flips ChannelController.favorite locally, refreshes the title and restarts the auto-hide timer;
 * the repository is written only later, when PanelStateListener.onHidden sees a difference.
 */
package com.prirofen.tuzi.live.libgdx.player;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.ActorSelectListener;

/**
 * Toggles the favourite flag when the favourite item is selected.
 */
class FavoriteToggleListener implements ActorSelectListener {

    final ChannelController owner;

    FavoriteToggleListener(ChannelController owner) {
        this.owner = owner;
    }
    @Override
    public void onActorSelected(Actor actor) {
        owner.favorite = !owner.favorite;
        owner.showFavoriteFeedback(owner.favorite);
        owner.scheduleHide();
    }
}
