package com.badlogic.gdx.a.a;

/**
 * Types of input event (f). A handled touchDown hands its listener to the stage as touch focus.
 */
public enum g {
	touchDown, touchUp, touchDragged, mouseMoved, enter, exit, scrolled, keyDown, keyUp, keyTyped
}
