package com.prirofen.tvplayer.base.player;

import android.view.SurfaceHolder;

import com.teltevo.mediaplayer.MediaPlayer;

/**
 * Callbacks of the two decoders behind the player views: the soft decoder (splayer,
 * com.teltevo.mediaplayer.MediaPlayer) and the hard decoder (android.media.MediaPlayer), plus the
 * view state and the surface callbacks. Every method does nothing by default; error and info
 * report not handled (false).
 */
public abstract class VideoViewListener implements SurfaceHolder.Callback {

    public void onSoftDecoderBufferingUpdate(MediaPlayer mp, int percent) {
    }

    public void onHardDecoderBufferingUpdate(android.media.MediaPlayer mp, int percent) {
    }

    public void onSoftDecoderCompletion(MediaPlayer mp) {
    }

    public void onHardDecoderCompletion(android.media.MediaPlayer mp) {
    }

    public boolean onSoftDecoderError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    public boolean onHardDecoderError(android.media.MediaPlayer mp, int what, int extra) {
        return false;
    }

    public boolean onSoftDecoderInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    public boolean onHardDecoderInfo(android.media.MediaPlayer mp, int what, int extra) {
        return false;
    }

    public void onSoftDecoderPrepared(MediaPlayer mp) {
    }

    public void onHardDecoderPrepared(android.media.MediaPlayer mp) {
    }

    public void onSoftDecoderVideoSizeChanged(MediaPlayer mp, int width, int height) {
    }

    public void onHardDecoderVideoSizeChanged(android.media.MediaPlayer mp, int width, int height) {
    }

    /**
     * 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed, -1 error.
     */
    public void onVideoViewStateChanged(int state) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
