package com.prirofen.tuzi.live.ext.tracker;

/**
 * Follows the live activity's life cycle.
 */
public interface Tracker {

	void pause();

	void stop();

	void destroy();
}
