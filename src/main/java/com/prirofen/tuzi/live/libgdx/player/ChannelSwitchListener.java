/*
 * Moves ChannelController.channelIndex one step through ScreenScaler.scaleTypeCodes with
 * wrap-around at both ends, applies the ScaleInfo for the new code and re-arms the 5 s auto-hide.
 */
package com.prirofen.tuzi.live.libgdx.player;

import com.prirofen.tuzi.live.util.ScreenScaler;
import com.prirofen.tuzi.live.view.listener.ValueSwitchListener;

/**
 * Cycles the aspect ratio forwards and backwards.
 */
class ChannelSwitchListener implements ValueSwitchListener {

    final ChannelController owner;

    ChannelSwitchListener(ChannelController owner) {
        this.owner = owner;
    }

    @Override
    public void next() {
        // On the last index (length - 1) the index is set to -1, so the increment below lands on
        // 0.
        if (owner.channelIndex + 1 >= ScreenScaler.scaleTypeCodes.length) {
            owner.channelIndex = -1;
        }
        owner.channelIndex++;
        owner.applyPlayer(owner.createPlayerForIndex(owner.channelIndex));
        owner.scheduleHide();
    }

    @Override
    public void previous() {
        // getSourceCount returns scaleTypeCodes.length, so from index 0 the index becomes length
        // and the decrement lands on the last code.
        if (owner.channelIndex - 1 < 0) {
            owner.channelIndex = owner.getSourceCount();
        }
        owner.channelIndex--;
        owner.applyPlayer(owner.createPlayerForIndex(owner.channelIndex));
        owner.scheduleHide();
    }
}
