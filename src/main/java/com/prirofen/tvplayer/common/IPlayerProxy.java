/*
 * Contract that screens use to drive a video player without knowing its implementation. It covers
 * playback control, volume, seeking, request headers, listener and observer registration, and
 * placing the player's SurfaceView inside a RelativeLayout. getLayoutType returns one of the two
 * constants below, so callers know whether the player is placed as a view or a fragment.
 */
package com.prirofen.tvplayer.common;

import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.prirofen.tvplayer.TvPlayerAPI;
import com.prirofen.tvplayer.base.common.IPlayerObserver;
import com.prirofen.tvplayer.base.player.VideoViewListenerAdapter;

import java.util.ArrayList;

public interface IPlayerProxy {
	
	void destory();

	int getCurrentPosition();

	void forcePlay(TvPlayerAPI.IMedia iMedia,int i);

	int getCurrentVolume();
	
	int getDuration();

	int getMaxVolume();

	SurfaceView getSurfaceView();

	int getVideoHeight();

	int getVideoWidth();

	boolean isPlaying();

	void layoutSurfaceView(RelativeLayout mSurfaceViewHost);

	void notifyObserver();

	void pasue();

	void release();

	void removeFromContainer(RelativeLayout mSurfaceViewHost);

	void sacleSurfaceView(int width,int height);

	void seekTo(int step);

	void setDefination(int i);

	/**
	 * 设置播放器的头信息
	 * @param names
	 * @param values
	 */
	public void setHeadInfo(ArrayList<String>names,ArrayList<String> values);
	void setObserver(IPlayerObserver playMediaController);

	void setPlayerListener(VideoViewListenerAdapter volumeBar);

	void setVolume(float currentvolume);

	void start();

	void volumeDown();

	void volumeUp();

	void stop();

	/**
	 * Values returned by getLayoutType; PlayerProxy in this package returns LAYOUT_TYPE_VIEW.
	 */
	public static final int LAYOUT_TYPE_FRAGMENT = 2;
	
	public static final int LAYOUT_TYPE_VIEW = 1;

	int getLayoutType();

}
