package com.calmelia.tv.player.interfaces.impl;

import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.calmelia.tv.player.interfaces.ICalmeLiaPlayerCallback;

/**
 * Stand-in for the vendor TV player SDK's play fragment, which plays the vendor's own
 * catalogue from a JSON parameter (sid, vid, definition ...). The vendor's streams cannot be had
 * here: the fragment shows an empty surface, keeps the volume on STREAM_MUSIC and answers every
 * play request with an error, so the player moves on to its next source. Only the members the app
 * calls.
 */
public class CalmeLiaPlayFragment extends Fragment {

	/** MediaPlayer.MEDIA_ERROR_UNKNOWN */
	private static final int ERROR_UNKNOWN = 1;

	private ICalmeLiaPlayerCallback callback;
	private SurfaceView surfaceView;
	private String videoParam;
	private int width, height;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		surfaceView = new SurfaceView(inflater.getContext());
		if (callback != null) {
			surfaceView.getHolder().addCallback(callback);
		}
		return surfaceView;
	}

	public void setPlayerCallback(ICalmeLiaPlayerCallback callback) {
		this.callback = callback;
		if (surfaceView != null) {
			surfaceView.getHolder().addCallback(callback);
		}
	}

	/** 播放参数（JSON）；无法播放厂商片源，回报错误 */
	public void setVideoParam(String json) {
		videoParam = json;
		if (callback != null) {
			callback.onError(null, ERROR_UNKNOWN, 0);
		}
	}

	public SurfaceView getSurfaceView() {
		return surfaceView;
	}

	public void start() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void stop() {
		videoParam = null;
	}

	public void suspend() {
	}

	public boolean isPlaying() {
		return false;
	}

	public void seekTo(int msec) {
	}

	public int getCurrentPosition() {
		return 0;
	}

	public int getDuration() {
		return 0;
	}

	public int getVideoWidth() {
		return width;
	}

	public int getVideoHeight() {
		return height;
	}

	public void setCurrentDefinition(int definition) {
	}

	public void setDimeension(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setDimeensionFullScreen() {
	}

	public void setDimeensionVideoBigest() {
	}

	private AudioManager audio() {
		return (AudioManager) getActivity().getSystemService(android.content.Context.AUDIO_SERVICE);
	}

	public int getCurrentVolume() {
		return audio().getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	public int getMaxVolume() {
		return audio().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	public void setVolume(int volume) {
		audio().setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
	}

	public void upVolume() {
		audio().adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
	}

	public void downVolume() {
		audio().adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
	}
}
