/*
 * On prepare, marks the view prepared (2) and applies any seek stored while it was unprepared. It
 * starts playback if start was already requested (targetState 3), then notifies the
 * PlaybackListener.
 */
package com.prirofen.tuzi.live.player;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener{
    final VideoView view;

    PreparedListener(VideoView view) {
        this.view = view;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        view.currentState = 2;
        int sp = view.seekWhenPrepared;
        // Zero means no pending seek, so a stored seek to position 0 is never replayed.
        if (sp != 0) {
            view.seekTo(sp);
        }
        if (view.targetState == 3) {
            view.start();
        }
        if (view.listener != null) {
            view.listener.onStateChanged(view.currentState);
            view.listener.onPrepared(view.mediaPlayer);
        }
    }
}
