package com.badlogic.gdx.a.a;

/**
 * Whether an actor can be hit: enabled, disabled, or only its children (b_2.hit).
 */
public enum j {
	enabled, disabled, childrenOnly
}
