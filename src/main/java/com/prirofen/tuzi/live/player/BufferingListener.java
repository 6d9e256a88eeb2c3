/*
 * Stores each buffering percentage in the owning VideoView's bufferPercent, where
 * getBufferPercentage reads it, then forwards it to the PlaybackListener if one is set.
 */
package com.prirofen.tuzi.live.player;

import android.media.MediaPlayer;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener{
    final VideoView view;

    BufferingListener(VideoView view) {
        this.view = view;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        view.bufferPercent = percent;
        if (view.listener != null)
            view.listener.onBufferingUpdate(mp, percent);
    }
}
