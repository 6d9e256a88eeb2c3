package com.prirofen.tuzi.live.ui;

/**
 * A player that reports its events to one PlayerListener.
 */
public interface ListenablePlayer {
	void setListener(PlayerListener listener);
}
