package com.prirofen.tuzi.live.libgdx.player2;

/**
 * Receives the keys pressed while the info bar has focus. Each answer says whether the key was
 * consumed.
 */
public interface LivePlaybackListener {

	boolean onMenuKey();

	boolean onRightKey();

	boolean onLeftKey();

	boolean onCenterKey();

	boolean onUpKey();

	boolean onDownKey();

	boolean onNumberKey(int number);
}
