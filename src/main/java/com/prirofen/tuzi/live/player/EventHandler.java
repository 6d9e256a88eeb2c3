/*
 * Bound to the Looper of the thread that constructs the VideoView, because it uses the no-argument
 * Handler constructor. On MSG_PREPARE it reports the current state and then builds a new player
 * through preparePlayer. ResetTask posts that message from its background thread, so the player is
 * created on this handler's thread.
 */
package com.prirofen.tuzi.live.player;

import android.os.Handler;
import android.os.Message;

class EventHandler extends Handler{
    final VideoView view;

    EventHandler(VideoView view) {
        super();
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case VideoView.MSG_PREPARE: {
                if (view.listener != null)
                    view.listener.onStateChanged(view.currentState);
                view.preparePlayer();
            }
                break;
		}
    }
}
