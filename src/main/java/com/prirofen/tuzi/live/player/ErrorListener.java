/*
 * Handles MediaPlayer errors for the owning VideoView: it logs both codes, sets currentState and
 * targetState to -1 and lets the PlaybackListener choose the return value.
 */
package com.prirofen.tuzi.live.player;

import android.media.MediaPlayer;

import com.prirofen.lib.log.Logger;

class ErrorListener implements MediaPlayer.OnErrorListener{
    final VideoView view;

    ErrorListener(VideoView view) {
        this.view = view;
    }

    @Override
    public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
        Logger.d(view.tag, "Error: " + framework_err + "," + impl_err);
        try{
            view.currentState = -1;
            view.targetState = -1;
            if (view.listener != null) {
                view.listener.onStateChanged(view.currentState);
                // This answer goes back to MediaPlayer; false makes MediaPlayer call the
                // completion listener next.
                return view.listener.onError(view.mediaPlayer, framework_err, impl_err);
            }
        }catch(Exception e){
            Logger.d(view.tag, "onError callback failed: " + e);
            return false;
        }

        // With no listener the error counts as handled. An exception from the listener's callbacks
        // gives false instead.
        return true;
    }
}
