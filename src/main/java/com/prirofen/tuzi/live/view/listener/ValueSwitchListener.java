package com.prirofen.tuzi.live.view.listener;

/**
 * Steps a setting's value: next on the right key, previous on the left key.
 */
public interface ValueSwitchListener {

	void next();

	void previous();
}
