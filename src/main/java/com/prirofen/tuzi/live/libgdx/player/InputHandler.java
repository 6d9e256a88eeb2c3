package com.prirofen.tuzi.live.libgdx.player;

/**
 * Checks for readiness and busy state, and whether a key code is handled.
 */
public interface InputHandler {
	boolean isReady();
	boolean isBusy();
	boolean canHandleKey(int keyCode);
}
