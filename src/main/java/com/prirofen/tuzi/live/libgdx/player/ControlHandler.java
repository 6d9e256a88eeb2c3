/*
 * Handler bound to the given looper that does work for LivePlayerController: what 1 reports the
 * player's current position and duration to onProgressChanged, what 2 hides the screen's controls,
 * and any other code is ignored.
 */
package com.prirofen.tuzi.live.libgdx.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler of {@link LivePlayerController}: message 1 loads the programs,
 * message 2 hides the controls of the screen.
 */
class ControlHandler extends Handler {

    final LivePlayerController owner;

    public ControlHandler(LivePlayerController owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // Position and duration are read from the player when the message is handled, not
                // when it was sent.
                owner.onProgressChanged(owner.player.getPlayer().getCurrentPosition(), owner.player.getPlayer().getDuration());
                break;
            case 2:
                owner.playerView.getScreen().setControlsVisible(false);
                break;
            default:
                break;
        }
    }
}
