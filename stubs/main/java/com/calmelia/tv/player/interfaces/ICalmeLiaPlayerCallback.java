package com.calmelia.tv.player.interfaces;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

/**
 * Stand-in for the vendor TV player SDK's player callback: the MediaPlayer events and the
 * surface callbacks its play fragment reports. Only the members the app implements.
 */
public interface ICalmeLiaPlayerCallback extends SurfaceHolder.Callback {
	void onBufferingUpdate(MediaPlayer player, int percent);

	void onCompletion(MediaPlayer player);

	boolean onError(MediaPlayer player, int what, int extra);

	boolean onInfo(MediaPlayer player, int what, int extra);

	void onPrepared(MediaPlayer player);

	void onVideoSizeChanged(MediaPlayer player, int width, int height);
}
