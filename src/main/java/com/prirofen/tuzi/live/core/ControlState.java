package com.prirofen.tuzi.live.core;

/**
 * Starts enabled and unlocked; only enabled can be changed here.
 */
public class ControlState {
	boolean enabled;
	boolean locked;

	public ControlState() {
		locked = false;
		enabled = true;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
