/*
 * Playback operations a screen can call without depending on the concrete view. VideoView
 * implements them all, and its getSurfaceView returns the view itself.
 */
package com.prirofen.tuzi.live.player;

import android.view.SurfaceView;

public interface PlayerControl {

    void setListener(PlaybackListener listener);

    void setVideoPath(String path);

    void start();

    void seekTo(int position);

    void setVideoSize(int width, int height);

    void pause();

    void stopPlayback();

    void volumeUp();

    void volumeDown();

    void suspend();

    int getCurrentPosition();

    int getDuration();

    SurfaceView getSurfaceView();

}
