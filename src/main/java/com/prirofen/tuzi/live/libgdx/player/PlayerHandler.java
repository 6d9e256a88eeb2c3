/*
 * Handler for PlayerView: on what 1 it posts an UpdateTimeRunnable to the libGDX render thread and
 * sends what 1 to itself again after 1000 ms, looping until PlayerView removes the message.
 */
package com.prirofen.tuzi.live.libgdx.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.badlogic.gdx.Gdx;

/**
 * Handler of {@link PlayerView}: message 1 refreshes the time label and repeats every second.
 */
class PlayerHandler extends Handler {

    final PlayerView owner;

    public PlayerHandler(PlayerView owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            case 1:
                Gdx.app.postRunnable(new UpdateTimeRunnable(this));

                // owner.uiHandler is this same handler, which PlayerView created.
                Message nextMsg = owner.uiHandler.obtainMessage();
                nextMsg.what = 1;
                this.sendMessageDelayed(nextMsg,1000);
                break;
        }
    }
}
