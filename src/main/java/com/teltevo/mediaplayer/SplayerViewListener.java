package com.teltevo.mediaplayer;

import android.view.SurfaceHolder;

import com.prirofen.tvplayer.base.player.VideoViewListenerAdapter;

/**
 * Callbacks of SplayerHandle's native player, plus the surface callbacks of its view. Every method
 * does nothing by default; error and info report not handled.
 */
public class SplayerViewListener implements SurfaceHolder.Callback {

	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	}

	public void onCompletion(MediaPlayer mp) {
	}

	/**
	 * Tells whether the native player decodes in hardware or in software.
	 */
	public void onDecodeTypeConfirm(VideoViewListenerAdapter.DecodeType decodeType) {
	}

	public boolean onError(MediaPlayer mp, int what, int extra) {
		return false;
	}

	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		return false;
	}

	public void onPrepared(MediaPlayer mp) {
	}

	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
	}

	public void onVideoViewStateChanged(int state) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
