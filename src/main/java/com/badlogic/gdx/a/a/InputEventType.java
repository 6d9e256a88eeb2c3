package com.badlogic.gdx.a.a;

/**
 * Types of input event (InputEvent). A handled touchDown hands its listener to the stage as touch focus.
 */
public enum InputEventType {
	touchDown, touchUp, touchDragged, mouseMoved, enter, exit, scrolled, keyDown, keyUp, keyTyped
}
