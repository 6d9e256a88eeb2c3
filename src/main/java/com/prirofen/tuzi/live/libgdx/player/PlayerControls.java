package com.prirofen.tuzi.live.libgdx.player;

/**
 * Playback lifecycle operations, from play through to final release.
 */
public interface PlayerControls {
	void play();
	void pause();
	void stop();
	void release();
}
