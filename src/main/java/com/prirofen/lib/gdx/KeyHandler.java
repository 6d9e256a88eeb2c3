/*
 * Separate key-down and key-up callbacks by key code, each returning a boolean.
 */
package com.prirofen.lib.gdx;

public interface KeyHandler {
	boolean onKeyDown(int keyCode);
	boolean onKeyUp(int keyCode);
}
