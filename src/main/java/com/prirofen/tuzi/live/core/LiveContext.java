package com.prirofen.tuzi.live.core;

import android.content.Context;

import com.prirofen.tuzi.live.manager.LiveManager;

/**
 * A host gives controllers the Android context, the player controller, the manager and the
 * control settings.
 */
public interface LiveContext {
	public Context getContext();

	public PlayerControl getController();

	public LiveManager getManager();

	public ControlState getSettings();
}
