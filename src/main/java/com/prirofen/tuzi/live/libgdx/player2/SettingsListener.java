/*
 * Receives digit keys and the menu key from SettingsMenuView.
 */
package com.prirofen.tuzi.live.libgdx.player2;

public  interface SettingsListener{

	public  void onDigitKey(int digit);

	public  void onBack();
}
