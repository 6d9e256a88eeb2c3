/*
 * Runnable that ChannelController.applyPlayer posts to the UI thread; it passes the chosen
 * ScaleInfo's width and height to the host controller's setSize.
 */
package com.prirofen.tuzi.live.libgdx.player;

import com.prirofen.tuzi.live.util.ScaleInfo;

/**
 * Applies the new video size.
 */
class ApplyVideoSizeRunnable implements Runnable {

    final ChannelController owner;
    private final ScaleInfo info;

    ApplyVideoSizeRunnable(ChannelController owner, ScaleInfo info) {
        this.owner = owner;
        this.info = info;
    }
    @Override
    public void run() {
        owner.host.getController().setSize(info.getWidth(), info.getHeight());
    }
}
