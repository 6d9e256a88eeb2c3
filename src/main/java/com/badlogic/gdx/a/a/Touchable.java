package com.badlogic.gdx.a.a;

/**
 * Whether an actor can be hit: enabled, disabled, or only its children (Actor.hit).
 */
public enum Touchable {
	enabled, disabled, childrenOnly
}
