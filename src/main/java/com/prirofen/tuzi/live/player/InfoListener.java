/*
 * Passes MediaPlayer info events to the owning VideoView's PlaybackListener. It always returns
 * false, so the listener's own return value is ignored.
 */
package com.prirofen.tuzi.live.player;

import android.media.MediaPlayer;

class InfoListener implements MediaPlayer.OnInfoListener{
    final VideoView view;

    InfoListener(VideoView view) {
        this.view = view;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int info, int extra) {
        if (view.listener != null)
            view.listener.onInfo(mp, info, extra);
        return false;
    }
}
