/*
 * Callbacks from PlayerControlPanel: going inactive, seek direction and seek numbers.
 */
package com.prirofen.tuzi.live.libgdx.player2;

public  interface PlayerControlListener{

	public  void onHidden();

	public  void onVisibilityChanged(boolean forward);

	public  void onNumberKey(int number);
}
