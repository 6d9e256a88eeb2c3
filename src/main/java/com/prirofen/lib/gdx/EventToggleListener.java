/*
 * Callback that receives a group and an on flag and returns nothing.
 */
package com.prirofen.lib.gdx;

public interface EventToggleListener {
	public void onEventToggled(com.badlogic.gdx.a.a.Group eventGroup, boolean on);
}
