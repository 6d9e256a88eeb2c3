/*
 * Forwards video size changes to the PlaybackListener only; the view's videoWidth and videoHeight
 * are not touched here.
 */
package com.prirofen.tuzi.live.player;

import android.media.MediaPlayer;

class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener{
    final VideoView view;

    VideoSizeListener(VideoView view) {
        this.view = view;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (view.listener != null)
            view.listener.onVideoSizeChanged(mp, width, height);
    }
}
