package com.prirofen.tuzi.live.core;

import android.view.View;

import com.prirofen.tuzi.live.model.IMedia;
import com.prirofen.tuzi.live.player.playback.PlaybackController;

/**
 * The live player as its host and the live page see it: the view to show, the media to play and
 * the activity's life cycle. It is also the callback its PlaybackController reports to.
 */
public interface PlayerControl extends PlaybackCallback {

	View getView();

	void seekTo(int s);

	void setSize(int cx, int cy);

	void setMedia(IMedia media, int seek);

	void stop();

	void pause();

	void onStart();

	void play();

	void release();

	void onEnd();

	void recreatePlayer();

	PlaybackController getPlayer();

	void resume();

	void destroy();

	void saveState();
}
