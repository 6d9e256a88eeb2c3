/*
 * UI-thread runnable from ChannelController.showFavoriteFeedback that sets the favourite item's
 * title to one of two fixed strings, chosen by the favourited flag.
 */
package com.prirofen.tuzi.live.libgdx.player;

/**
 * Updates the favourite label of the menu.
 */
class FavoriteToastRunnable implements Runnable {

    final ChannelController owner;
    private final boolean favourited;

    FavoriteToastRunnable(ChannelController owner, boolean favourited) {
        this.owner = owner;
        this.favourited = favourited;
    }
    @Override
    public void run() {
        if(favourited){
            owner.controls.setStreamTitle("已经收藏");
        }else{
            owner.controls.setStreamTitle("收藏频道");
        }
    }
}
