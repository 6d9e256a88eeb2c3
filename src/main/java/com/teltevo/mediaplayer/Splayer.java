/*
 * Adapts SplayerHandle to the IPlayer interface. Playback and sizing calls are delegated to the
 * handle, and volume calls go to the system AudioManager on the music stream. The handle's events
 * come back through the SplayerViewListener methods overridden here. The constructor registers
 * this object as the handle's listener, so each event is relayed to the VideoViewListener given to
 * setListener, using its soft-decoder methods. With no listener set, error and info events fall to
 * the superclass; surface and state events reach the listener first and then the superclass.
 */
package com.teltevo.mediaplayer;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.prirofen.tvplayer.base.player.IPlayer;
import com.prirofen.tvplayer.base.player.VideoViewListener;
import com.prirofen.tvplayer.base.player.VideoViewListenerAdapter;
import com.prirofen.tvplayer.base.player.VideoViewListenerAdapter.DecodeType;

import java.util.ArrayList;

public class Splayer extends SplayerViewListener implements IPlayer {
	
	private SurfaceView mSurfaceView;
	private Context context;
	private SplayerHandle mSplayerVideoView;
	private AudioManager mAudioManager;
	private VideoViewListener mVideoViewListener;

	/**
	 * The handle is built, and so attaches its surface callback and native player, before this
	 * object is registered as its listener. Until setListener is called, relayed events stop here
	 * because mVideoViewListener is null.
	 */
	public Splayer(Context context,SurfaceView surfaceView) {
		this.context = context;
		this.mSurfaceView=surfaceView;
		mSplayerVideoView = new SplayerHandle(context,surfaceView);
		mSplayerVideoView.setSplayerVideoViewListener(this);
		mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		
	}


	//前端控制声音函数
	@Override
	public void downVolume() {
		// ADJUST_LOWER moves the music stream one step down, and FLAG_SHOW_UI has the system show
		// its volume panel for the change.
		mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
				AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
		
	}

	@Override
	public int getBufferPercentage() {
		return 0;
	}

	@Override
	public int getCurrentPosition() {
		return mSplayerVideoView.getCurrentPostion();
	}

	@Override
	public int getCurrentVolume() {
		return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	@Override
	public int getDuration() {
		return mSplayerVideoView.getDuration();
	}

	@Override
	public int getMaxVolume() {
		return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	@Override
	public SurfaceView getSurfaceView() {
		return mSurfaceView;
	}

	@Override
	public int getVideoHeight() {
		return 0;
	}

	@Override
	public int getVideoWidth() {
		return 0;
	}

	@Override
	public boolean isPlaying() {
		return mSplayerVideoView.isPlaying();
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		if(mVideoViewListener!=null){
			mVideoViewListener.onSoftDecoderBufferingUpdate(mp, percent);
		}
		
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if(mVideoViewListener!=null){
			mVideoViewListener.onSoftDecoderCompletion(mp);
		}
		
	}

	@Override
	public void onDecodeTypeConfirm(DecodeType decodeType) {
		
	}

	/**
	 * The listener's return value goes back to the handle unchanged; only without a listener does
	 * the superclass decide, and onInfo below follows the same rule.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if(mVideoViewListener!=null){
			return mVideoViewListener.onSoftDecoderError(mp, what, extra);
		}
		return super.onError(mp, what, extra);
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		if(mVideoViewListener!=null){
			return mVideoViewListener.onSoftDecoderInfo(mp, what, extra);
		}
		return super.onInfo(mp, what, extra);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		if(mVideoViewListener!=null){
			mVideoViewListener.onSoftDecoderPrepared(mp);
		}
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		if(mVideoViewListener!=null){
			mVideoViewListener.onSoftDecoderVideoSizeChanged(mp, width, height);
		}
	}

	/**
	 * The listener is told first and the superclass second, the same order used by the three
	 * surface callbacks below.
	 */
	@Override
	public void onVideoViewStateChanged(int state) {
		if(mVideoViewListener!=null){
			mVideoViewListener.onVideoViewStateChanged(state);
		}
		super.onVideoViewStateChanged(state);
	}

	@Override
	public void pause() {
		mSplayerVideoView.pause();
	}

	@Override
	public void release() {
		mSplayerVideoView.release();
	}

	@Override
	public void resume() {
	}

	/**
	 * The int widens to the handle's long seek. Outside playback state the handle only stores the
	 * position and issues it at its next open.
	 */
	@Override
	public void seekTo(int msec) {
		mSplayerVideoView.seekTo(msec);
	}

	@Override
	public void setDefination(int mode) {

	}

	@Override
	public void setDimeension(int width, int height) {
		mSplayerVideoView.setDimeension(width, height);
	}

	@Override
	public void setDimeensionFullScreen() {
		mSplayerVideoView.setDimeensionFullScreen();
	}

	@Override
	public void setDimeensionVideoBigest() {
		mSplayerVideoView.setDimeensionVideoBigest();
	}

	@Override
	public void setHeadInfo(ArrayList<String> keys, ArrayList<String> values) {
		mSplayerVideoView.setHeadInfo(keys, values);
	}

	@Override
	public void setListener(VideoViewListenerAdapter adapter) {
		this.mVideoViewListener=adapter;
	}

	@Override
	public void setVideoPath(String path) {
		Log.d("tuzi-splayer", "SPLAYER 设置地址 "+path);
		// The handle opens at once only if its surface already exists; otherwise the path waits
		// for surfaceCreated.
		mSplayerVideoView.setVideoPath(path);
	}

	@Override
	public void setVideoURI(Uri uri) {
		try{
		// Same route as setVideoPath, without the log line, using the URI's string form as the
		// path.
		mSplayerVideoView.setVideoPath(uri.toString());
		}catch(Exception e){
			
		}
	}

	/**
	 * AudioManager takes the value as an absolute volume index, whose upper bound getMaxVolume
	 * reports.
	 */
	@Override
	public void setVolume(int value) {
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, AudioManager.FLAG_SHOW_UI);
	}

	@Override
	public void start() {
		mSplayerVideoView.start();
		
	}

	@Override
	public void stop() {
		mSplayerVideoView.stop();
	}

	@Override
	public void suspend() {

		
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		if(mVideoViewListener!=null){
			mVideoViewListener.surfaceChanged(holder, format, width, height);
		}
		super.surfaceChanged(holder, format, width, height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if(mVideoViewListener!=null){
			mVideoViewListener.surfaceCreated(holder);
		}
		super.surfaceCreated(holder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if(mVideoViewListener!=null){
			mVideoViewListener.surfaceDestroyed(holder);;
		}
		super.surfaceDestroyed(holder);
	}

	//用来改变音量的
	@Override
	public void upVolume() {
		mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
				AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
	}

}
