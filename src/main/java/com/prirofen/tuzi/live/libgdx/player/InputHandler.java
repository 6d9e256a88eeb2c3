package com.prirofen.tuzi.live.libgdx.player;

/**
 * What the info bar asks for on the number, right and left keys: a digit of a channel number, the
 * next and the previous station.
 */
public interface InputHandler {
	boolean selectNextChannel();
	boolean selectPreviousChannel();
	boolean enterDigit(int digit);
}
