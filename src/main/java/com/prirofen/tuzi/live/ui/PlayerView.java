/*
 * Wraps a PlaybackController behind the PlayerControl interface and relays its events to one
 * optional PlayerListener. The view registers itself as the controller's callback and player
 * listener, wraps the controller's surface in a PlayerSurface, and forwards prepared, error,
 * completion and state-change events. With no listener set, errors fall back to the base class.
 * recreatePlayer swaps in a new controller and reattaches it to the same surface and callbacks.
 */
package com.prirofen.tuzi.live.ui;

import android.media.MediaPlayer;
import android.view.View;

import com.prirofen.tuzi.live.core.LiveContext;
import com.prirofen.tuzi.live.core.PlayerControl;
import com.prirofen.tuzi.live.model.IMedia;
import com.prirofen.tuzi.live.player.PlaybackListener;
import com.prirofen.tuzi.live.player.playback.PlaybackController;
import com.prirofen.tuzi.live.view.PlayerSurface;

public class PlayerView extends PlaybackListener implements PlayerControl, ListenablePlayer {
	private LiveContext host;
	private PlaybackController player;
	private PlayerSurface surfaceView;
	private PlayerListener listener;

	public PlayerView(LiveContext host) {
		this.host = host;
		this.player = new PlaybackController(host);
		initView();
	}

	private void initView() {
		// The surface is built from the controller's own surface view, so the controller must
		// already exist, which the constructor ensures.
		surfaceView = new PlayerSurface(getHost(), player.getSurfaceView());
		player.setCallback(this);
		player.setPlayerListener(this);
	}

	@Override
	public View getView() {
		return surfaceView;
	}
	
	@Override
	public void seekTo(int s) {
		if(player!=null){
			player.seekTo(s);
		}
	}

	@Override
	public void setSize(int cx, int cy) {
		if(player!=null){
			player.setVideoSize(cx, cy);
		}
	}
	@Override
	public void onPrepared(MediaPlayer mp) {
		if(listener != null){
			listener.onPrepared(mp);
		}
	}

	@Override
	public void setListener(PlayerListener listener){
		this.listener = listener;
	}

	@Override
	public void setMedia(IMedia media,int seek) {
		if (media != null && player != null) {
			player.playMedia(media,seek);
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if(listener != null){
			return listener.onError(mp, what, extra);
		}
		// With no listener, the PlaybackListener default decides whether the error counts as
		// handled.
		return super.onError(mp, what, extra);
	}
	
	@Override
	public void stop() {
		player.stop();
	}
	
	@Override
	public void onStateChanged(int status) {
		if(listener != null){
			// Controller state codes are passed on unchanged as buffering updates.
			listener.onBufferingUpdate(status);
		}
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		if(listener != null){
			listener.onCompletion(player);
		}
	}

	@Override
	public void pause() {
		player.pause();
	}

	@Override
	public void onStart() {
	}

	@Override
	public void play() {
		player.start();
	}
	
	@Override
	public void release() {
		player.destroy();
	}
	
	@Override
	public void onEnd() {
	}

	@Override
	public void resume() {
		play();
	}

	@Override
	public void destroy() {
		release();
	}

	/**
	 * A live stream has no position worth keeping, so there is nothing to save.
	 */
	@Override
	public void saveState() {
	}
	
	@Override
	public void recreatePlayer() {
		if(this.player!=null){
			this.player.destroy();
		}
		this.player = new PlaybackController(host);
		if(surfaceView!=null){
			surfaceView.setSurfaceView(this.player.getSurfaceView());
			this.player.setCallback(this);
			this.player.setPlayerListener(this);
		}
	}

	@Override
	public PlaybackController getPlayer() {
		return player;
	}

	public LiveContext getHost() {
		return host;
	}
}
