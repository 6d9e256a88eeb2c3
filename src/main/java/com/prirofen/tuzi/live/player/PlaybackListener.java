/*
 * Callback base for VideoView users. Every method has an empty default except onPrepared, which a
 * subclass must supply. SurfaceListener drives the surface callbacks, and the listener classes in
 * this package drive the player callbacks.
 */
package com.prirofen.tuzi.live.player;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

/**
 * 视频播放回调
 */
public abstract class PlaybackListener {
	/**
	 * Surface 创建成功
	 */
	public void surfaceCreated(SurfaceHolder holder) {
	}

	/**
	 * Surface 状态改变
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	/**
	 * 出错
	 */
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// ErrorListener hands this value to MediaPlayer, so by default an error counts as
		// unhandled.
		return false;
	}

	/**
	 * player 状态改变
	 */
	public void onStateChanged(int state) {
	}

	/**
	 * 播放完成
	 */
	public void onCompletion(MediaPlayer mp) {
	}

	/**
	 * 视频大小改变
	 */
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
	}

	/**
	 * 视频准备成功
	 * 
	 * @param player
	 */
	public abstract void onPrepared(MediaPlayer player);

	/**
	 * surface 销毁
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/**
	 * InfoListener discards the returned value.
	 */
	public boolean onInfo(MediaPlayer mp, int info, int extra) {
		return false;
	}

	/**
	 * 缓冲进度
	 */
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	}

}
