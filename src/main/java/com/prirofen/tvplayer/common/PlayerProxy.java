/*
 * Adapts an SPlayerPlusVideoView to the IPlayerProxy contract, forwarding almost every call
 * unchanged to the wrapped IPlayer. The player is built once in the constructor from the
 * application context. Callers put its SurfaceView into a RelativeLayout with layoutSurfaceView,
 * which remembers that view so removeFromContainer can later take out the same instance. Playback
 * begins with forcePlay and is then steered through start, pasue, seekTo and stop.
 */
package com.prirofen.tvplayer.common;

import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.prirofen.tvplayer.TvPlayerAPI;
import com.prirofen.tvplayer.base.common.AppContext;
import com.prirofen.tvplayer.base.common.ContextWrapper;
import com.prirofen.tvplayer.base.common.IPlayerObservable;
import com.prirofen.tvplayer.base.common.IPlayerObserver;
import com.prirofen.tvplayer.base.player.IPlayer;
import com.prirofen.tvplayer.base.player.SPlayerPlusVideoView;
import com.prirofen.tvplayer.base.player.VideoViewListenerAdapter;

import java.util.ArrayList;

public class PlayerProxy extends ContextWrapper implements IPlayerObservable,IPlayerProxy {

	IPlayer mPlayer;
	SurfaceView mSurfaceView;//for removing view;
	IPlayerObserver mObserver;
	
	public PlayerProxy(AppContext appContext) {
		super(appContext);
		init();
	}

	/**
	 * Builds the player from the application context rather than from the wrapped Android context
	 * itself.
	 */
	private void init() {
		mPlayer = new SPlayerPlusVideoView(getContext().getAndroidContext().getApplicationContext());
	}

	@Override
	public void setObserver(IPlayerObserver observer) {
		mObserver = observer;
	}

	@Override
	public void notifyObserver() {

	}

	@Override
	public void destory() {
	}

	/**
	 * Inserts the surface at child index 0, so later children such as overlays draw above it, and
	 * makes it fill and center in the container; the view is stored so removeFromContainer removes
	 * this exact instance.
	 */
	@Override
	public void layoutSurfaceView(RelativeLayout container) {
		mSurfaceView = mPlayer.getSurfaceView();
		ViewGroup.LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		((RelativeLayout.LayoutParams) lp)
				.addRule(RelativeLayout.CENTER_IN_PARENT);
		container.addView(mSurfaceView, 0, lp);

	}

	/**
	 * Does nothing if layoutSurfaceView was never called; errors from removeView are printed and
	 * not rethrown.
	 */
	@Override
	public void removeFromContainer(RelativeLayout container) {
		if (mSurfaceView != null) {
			try {
				container.removeView(mSurfaceView);
			} catch (Exception e) {
			    e.printStackTrace();
			}
		}
	}
	
	/**
	 * 设置播放器的头信息
	 * @param names
	 * @param values
	 */
	public void setHeadInfo(ArrayList<String>names,ArrayList<String> values){
	    if (mPlayer != null){
	        mPlayer.setHeadInfo(names, values);
	    }
	}

	/**
	 * The float volume is truncated toward zero before forwarding, so 7.9 becomes 7.
	 */
	@Override
	public void setVolume(float volume) {
		mPlayer.setVolume((int) volume);
	}

	@Override
	public void setPlayerListener(VideoViewListenerAdapter listener) {
		mPlayer.setListener(listener);
	}

	@Override
	public void sacleSurfaceView(int width, int height) {
		mPlayer.setDimeension(width, height);
	
	}

	/**
	 * Plays the URL at videoIndex of the media's play-URL array, starting at its play time; an
	 * out-of-range index or any other exception is swallowed, and then nothing is played.
	 */
	@Override
	public void forcePlay(TvPlayerAPI.IMedia media, int videoIndex) {
		try {
			forcePlay(media.getPlayUrl()[videoIndex], media.getPlayTime());
		} catch (Exception e) {
	
		}
	}

	/**
	 * The seek position is set before the path so playback starts there; zero or negative times
	 * seek to 0, so -5 becomes 0.
	 */
	public void forcePlay(String uri, int seekTime) {
		if (seekTime > 0) {
			mPlayer.seekTo(seekTime);
		} else {
			mPlayer.seekTo(0);
		}
		mPlayer.setVideoPath(uri);
	}

	@Override
	public void start() {
		mPlayer.start();
	}

	@Override
	public void release() {
		mPlayer.release();
	}

	@Override
	public void stop() {
		mPlayer.stop();
	}

	// 返回当前音量
	@Override
	public int getCurrentVolume() {
		return mPlayer.getCurrentVolume();
	}
	
	// 最大音量
	@Override
	public int getMaxVolume() {
		return mPlayer.getMaxVolume();
	}

	@Override
	public void volumeDown() {
		mPlayer.downVolume();
	}

	@Override
	public void volumeUp() {
		mPlayer.upVolume();
	}

	@Override
	public boolean isPlaying() {
		return mPlayer.isPlaying();
	}

	@Override
	public void seekTo(int i) {
		mPlayer.seekTo(i);
	}

	/**
	 * 获得媒体播放时间
	 */
	@Override
	public int getDuration() {
		return mPlayer.getDuration();
	}

	/**
	 * Returns 0 instead of throwing when the wrapped player throws.
	 */
	public int getCurrentPosition() {
		try {
			return mPlayer.getCurrentPosition();
		} catch (Exception e) {
	
		}
		return 0;
	}

	@Override
	public void pasue() {
		mPlayer.pause();
	}

	// 获得视频的宽
	@Override
	public int getVideoWidth() {
		return mPlayer.getVideoWidth();
	}

	// 获得视频的高
	@Override
	public int getVideoHeight() {
		return mPlayer.getVideoHeight();
	}

	@Override
	public SurfaceView getSurfaceView() {
		return mPlayer.getSurfaceView();
	}

	@Override
	public void setDefination(int def) {
		mPlayer.setDefination(def);
	}

	@Override
	public int getLayoutType() {
		return PlayerProxy.LAYOUT_TYPE_VIEW;
	}

}
