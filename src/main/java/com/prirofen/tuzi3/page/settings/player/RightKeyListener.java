/*
 * Callback that ArrowRowActor fires when the D-pad right key is pressed.
 */
package com.prirofen.tuzi3.page.settings.player;

/**
 * 右方向键监听
 * 
 *
 */
public interface RightKeyListener {
	void onRightKey();
}
